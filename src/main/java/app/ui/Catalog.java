package app.ui;

/** Key of an entry of a JsonBranch: its toString() names the entry. */
public interface Catalog {
}
