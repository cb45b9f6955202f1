package app.ui;

/**
 * Kind of a section record that ResourceArchive reads, from the record's type code (the ELF section
 * types of the symbol table, the dynamic symbol table and a string table); any other code is OTHER.
 */
public enum ResultState {
    TYPE_DETAIL(2),
    TYPE_SUMMARY(11),
    TYPE_SECTION(3),
    OTHER(-1);

    private final int code;

    ResultState(int code) {
        this.code = code;
    }

    /**
     * Linear scan over the four values; any unknown code, including -1, gives OTHER.
     */
    public static ResultState fromCode(int code) {
        for (ResultState state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        return OTHER;
    }
}
