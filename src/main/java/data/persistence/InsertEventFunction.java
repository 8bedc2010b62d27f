/*
 * Inserts one event into SQLite and returns the new events row id, or -1 when storage is full.
 * apply receives the database and passes it, along with the held store, event and transport
 * context, to persist. persist first checks the file size, then finds or creates the transport
 * context row. It then writes the event row, optional payload chunks and one metadata row per
 * entry, in that order, because each later row needs an id from an earlier insert.
 */
package data.persistence;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class InsertEventFunction implements m_2.a_2 {
    public final m_2 store;
    public final I4.n_2 event;
    public final I4.j transportContext;

    public InsertEventFunction(final m_2 store, final I4.n_2 event, final I4.j transportContext) {
        this.store = store;
        this.event = event;
        this.transportContext = transportContext;
    }

    private static Object persist(final m_2 store, final I4.j transportContext, final I4.n_2 event, final SQLiteDatabase database) {
        final long pageCount = store.p().compileStatement("PRAGMA page_count").simpleQueryForLong();
        final long pageSize = store.p().compileStatement("PRAGMA page_size").simpleQueryForLong();
        boolean inline = false;
        // page_count times page_size is the database file size in bytes. When it reaches the
        // configured maximum, one dropped event is reported as CACHE_FULL under the event's
        // transport name and nothing is written.
        if (pageCount * pageSize >= store.d.getMaxStorageSizeInBytes()) {
            store.h(1L, L4.c_2.a_2.CACHE_FULL, event.g());
            return -1L;
        }
        final Long existingContextId = m_2.w(database, transportContext);
        long contextId;
        // A context row is reused when a lookup finds one; otherwise a new row starts with
        // next_request_ms 0, and extras are stored as Base64 only when present.
        if (existingContextId != null) {
            contextId = existingContextId;
        } else {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("backend_name", transportContext.a);
            contentValues.put("priority", S4.a_2.a(transportContext.c));
            contentValues.put("next_request_ms", 0);
            final byte[] extras = transportContext.b;
            if (extras != null) {
                contentValues.put("extras", Base64.encodeToString(extras, 0));
            }
            contextId = database.insert("transport_contexts", (String)null, contentValues);
        }
        final int maxBlobByteSizePerRow = store.d.getMaxBlobByteSizePerRow();
        final byte[] payload = event.d().b;
        // Payloads that fit into one row are stored inline, larger ones are split into chunks.
        if (payload.length <= maxBlobByteSizePerRow) {
            inline = true;
        }
        final ContentValues eventValues = new ContentValues();
        eventValues.put("context_id", contextId);
        eventValues.put("transport_name", event.g());
        eventValues.put("timestamp_ms", event.e());
        eventValues.put("uptime_ms", event.h());
        eventValues.put("payload_encoding", event.d().a.a);
        eventValues.put("code", event.c());
        eventValues.put("num_attempts", 0);
        eventValues.put("inline", inline);
        // Chunked events keep an empty payload here; the bytes live in event_payloads keyed by
        // this row's id.
        eventValues.put("payload", inline ? payload : new byte[0]);
        final long insert = database.insert("events", (String)null, eventValues);
        if (!inline) {
            // Example: a 200000-byte payload with a 81920-byte limit gives ceil(2.44) = 3 chunks,
            // holding bytes 0–81919, 81920–163839 and 163840–199999, with sequence numbers 1 to 3.
            final int chunkCount = (int)Math.ceil(payload.length / (double)maxBlobByteSizePerRow);
            for (int i = 1; i <= chunkCount; ++i) {
                final byte[] chunk = Arrays.copyOfRange(payload, (i - 1) * maxBlobByteSizePerRow, Math.min(i * maxBlobByteSizePerRow, payload.length));
                final ContentValues chunkValues = new ContentValues();
                chunkValues.put("event_id", insert);
                chunkValues.put("sequence_num", i);
                chunkValues.put("bytes", chunk);
                database.insert("event_payloads", (String)null, chunkValues);
            }
        }
        // Each metadata entry becomes its own event_metadata row tied to the new event id.
        for (final Map.Entry<String, String> entry : Collections.unmodifiableMap((Map<? extends String, ? extends String>)event.b()).entrySet()) {
            final ContentValues metadataValues = new ContentValues();
            metadataValues.put("event_id", insert);
            metadataValues.put("name", (String)entry.getKey());
            metadataValues.put("value", (String)entry.getValue());
            database.insert("event_metadata", (String)null, metadataValues);
        }
        return insert;
    }

    @Override
    public Object apply(final Object o) {
        // The argument must be an SQLiteDatabase; the result is a boxed Long.
        return persist(this.store, this.transportContext, this.event, (SQLiteDatabase)o);
    }
}
