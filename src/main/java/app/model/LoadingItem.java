package app.model;

/** The row that shows while a next page of a list loads. */
public class LoadingItem implements GridItem {
}
