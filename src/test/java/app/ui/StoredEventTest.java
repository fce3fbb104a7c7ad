package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// PendingEvents keeps each event as a StoredEvent around its ActionEvent, in Base64.
public class StoredEventTest {
	@Test
	public void storedClickParsesBack() throws Exception {
		ActionEventBuilder click = ActionEvent.newBuilder().setType(EventType.CLICK).setStartTime(1234567890123L).setTag("t").setPriority(7);
		StoredEventBuilder sent = StoredEvent.newBuilder().setEvent(click).setPageSize(3);
		sent.setSent(true);
		String stored = Base64Utils.encodeBase64Bytes(sent.build().toByteArray());
		StoredEvent storedEvent = StoredEvent.parseFrom(Base64Utils.decodeBase64Bytes(stored));
		ActionEvent event = storedEvent.getEvent();
		assertTrue(storedEvent.getSent());
		assertEquals(3, storedEvent.getPageSize());
		assertEquals(EventType.CLICK, event.getType());
		assertEquals(1234567890123L, event.getStartTime());
		assertEquals("t", event.getTag());
		assertEquals(7, event.getPriority());
		// RequestFactory sends the event through its builder.
		assertArrayEquals(event.toByteArray(), event.toBuilder().build().toByteArray());
		// A builder for the type starts empty.
		assertEquals(0, event.newBuilderForType().build().getSerializedSize());
	}
}
