package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by SearchOptions and its builder: the filter and the page size.
 */
public interface SearchOptionsOrBuilder extends
        MessageLiteOrBuilder {

    ActionEvent getFilter();

    int getPageSize();

}
