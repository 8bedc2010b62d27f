/*
 * Bundles three small adapters in one class: a wall-clock time source, a transform that casts its
 * input to a byte array, and a factory that collects every registered EntryCollection.Entry into a
 * new EntryCollection. It also carries a static listener-list copier.
 */
package app.dispatch2;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.components.ComponentFactory;
import app.components.ComponentLookup;
import app.entries.EntryCollection;
import app.functions.Transform;
import app.listeners.ListenerEntry;
import app.time.TimeSource;

public final class CompositeAdapter implements TimeSource, Transform, ComponentFactory {
	public static CopyOnWriteArrayList copyListeners(CopyOnWriteArrayList listeners) {
		ArrayList list = new ArrayList();

		if (listeners != null) {
			for (ListenerEntry listenerCapsule : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
				// Null check on each entry; only a placeholder is copied
				listenerCapsule.getClass();
				list.add(null);
			}
		}

		// The copy has one null per input entry, so a list of 3 yields [null, null, null]; a null
		// input yields an empty list.
		return new CopyOnWriteArrayList(list);
	}

	@Override
	public long getTime() {
		return System.currentTimeMillis();
	}

	@Override
	public Object apply(Object o) {
		return (byte[])o;
	}

	@Override
	public Object create(ComponentLookup componentLookup) {
		Set set = componentLookup.getAll(EntryCollection.Entry.class);
		return new EntryCollection(set);
	}
}
