package app.ui;

/** Key of a branch of JsonBackedData: its toString() names the branch's entry. */
public interface ClassHolder {
}
