/*
 * Keeps one text per named RecordStore as record 1, opening and closing the store on every call.
 * write replaces the record, or adds it when the store is empty.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** One text record in a RecordStore of the given name. */
final class Storage
{
	private String name;

	Storage(String name)
	{
		this.name = name;
	}

	boolean hasData()
	{
		return read() != null;
	}

	/** The stored text, null when there is none. */
	String read()
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(name, true);
			try
			{
				// Record ids start at 1, so this reads the record that write added first; both
				// sides use the default encoding.
				return store.getNumRecords() == 0 ? null : new String(store.getRecord(1));
			}
			finally
			{
				store.closeRecordStore();
			}
		}
		catch (RecordStoreException e)
		{
			// Any store failure reads as no data, so hasData is then false.
			return null;
		}
	}

	void write(String data)
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(name, true);
			byte[] bytes = data.getBytes();
			if (store.getNumRecords() == 0)
			{
				store.addRecord(bytes, 0, bytes.length);
			}
			else
			{
				store.setRecord(1, bytes, 0, bytes.length);
			}
			store.closeRecordStore();
		}
		catch (RecordStoreException e)
		{
			e.printStackTrace();
		}
	}
}
