/*
 * Reads an analytics event from JSON and writes it back: the parent fields first, then a required
 * "id" UUID, then an optional "typedProperties" array. Each array element becomes a property
 * object whose class is picked by the element's "type" string and which then reads the rest of
 * that element itself. Equality and hash cover the parent fields plus id and the property list,
 * and getType reports "event".
 */
package app.analytics;

import X8.e_2;
import X8.f_2;

import app.text.FileNameBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class Event extends NamedEntry {

    public UUID id;
    public List<f_2> typedProperties;

    @Override
    public final void c(JSONObject jsonObject) throws JSONException {
        super.c(jsonObject);
        
        id = UUID.fromString(jsonObject.getString("id"));
        
        // optJSONArray gives null for an absent key, so typedProperties ends up null rather than
        // an empty list, and equals treats those two cases as different.
        JSONArray jsonProperties = jsonObject.optJSONArray("typedProperties");
        List<f_2> propertyList = null;
        if (jsonProperties != null) {
            List<f_2> typedProperties = new ArrayList(jsonProperties.length());
            for (int i = 0; i < jsonProperties.length(); i++) {
                JSONObject propertyJson = jsonProperties.getJSONObject(i);
                String type = propertyJson.getString("type");

                f_2 property;
                
                if ("boolean".equals(type)) {
                    property = new X8.a_2();
                } else if ("dateTime".equals(type)) {
                    property = new X8.b_2();
                } else if ("double".equals(type)) {
                    property = new X8.c_2();
                } else if ("long".equals(type)) {
                    property = new X8.d_2();
                } else if ("string".equals(type)) {
                    property = new e_2();
                } else {
                    throw new JSONException(
                            FileNameBuilder.concat("Unsupported type: ", type));
                }
                

                // Each property reads its own values from the same element that supplied "type".
                property.c(propertyJson);
                typedProperties.add(property);
            }
            propertyList = typedProperties;
        }
        typedProperties = propertyList;
    }
    
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object != null) {
            Class cls = object.getClass();
            
            // Only an exact Event class matches, and the parent comparison runs before id and
            // properties are checked.
            if (Event.class == cls) {
                if (!super.equals(object)) return false;
                Event that = (Event) object;
                
                UUID uuid = this.id;
                UUID uuidOther = that.id;
                if (uuid != null ? !uuid.equals(uuidOther) : uuidOther != null)
                    return false;
                
                List<f_2> list1 = this.typedProperties;
                List<f_2> list2 = that.typedProperties;
                return list1 != null ? list1.equals(list2) : list2 == null;
            }
        }
        return false;
    }

    public final void f(JSONStringer jSONStringer) throws JSONException {
        super.f(jSONStringer);
        jSONStringer.key("id").value(this.id);

        V8.e_2.d(jSONStringer, "typedProperties", this.typedProperties);
    }

    public final String getType() {
        return "event";
    }

    public final int hashCode() {
        // Uses the same fields as equals, folded with the multiplier 31, with each null field
        // adding 0.
        int i = super.hashCode() * 31;
        UUID uuid = this.id;
        int hashCode = (i + (uuid != null ? uuid.hashCode() : 0)) * 31;
        List<f_2> list = this.typedProperties;
        return hashCode + (list != null ? list.hashCode() : 0);
    }
}
