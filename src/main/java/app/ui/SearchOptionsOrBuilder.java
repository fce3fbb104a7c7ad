package app.ui;

/**
 * Read access shared by SearchOptions and its builder: the filter and the page size.
 */
public interface SearchOptionsOrBuilder extends
        SerializableMessageOrBuilder {

    ActionEvent getFilter();

    int getPageSize();

}
