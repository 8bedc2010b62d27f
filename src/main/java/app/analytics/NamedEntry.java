/*
 * Adds a required "name" string to the parent entry's JSON reading and writing, equality and hash
 * code. Each subclass method calls super first and then handles name.
 */
package app.analytics;

import U8.f_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public abstract class NamedEntry extends f_2 {

    public String name;

    /**
     * getString throws JSONException when "name" is absent, so a parsed entry always carries a
     * name.
     */
    @Override
    public void c(JSONObject jSONObject) throws JSONException {
        super.c(jSONObject);
        this.name = jSONObject.getString("name");
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass means entries of different subclasses, such as a page and an event
        // with the same name, are never equal.
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;
        NamedEntry namedEntry = (NamedEntry) obj;
        String str = this.name;
        String str2 = namedEntry.name;
        return str != null ? str.equals(str2) : str2 == null;
    }

    public void f(JSONStringer stringer) throws JSONException {
        super.f(stringer);
        stringer.key("name").value(this.name);
    }

    public int hashCode() {
        int hashCode = super.hashCode() * 31;
        String str = this.name;
        return hashCode + (str != null ? str.hashCode() : 0);
    }
}
