package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by StoredEvent and its builder: the event and the page size.
 */
public interface StoredEventOrBuilder extends
        MessageLiteOrBuilder {

    ActionEvent getEvent();

    int getPageSize();

}
