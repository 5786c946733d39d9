package app.residual;

/**
 * Row fields of a residual-database entry: its id (an encrypted relative path), the ids of the
 * app groups it belongs to (comma separated) and its type.
 */
public class ResidualItemBase {
    private String id;
    private String matchedIds = "";
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatchedIds() {
        return matchedIds;
    }

    public void setMatchedIds(String matchedIds) {
        this.matchedIds = matchedIds;
    }

    public void setType(int type) {
        this.type = type;
    }
}
