/*
 * Holds an id, a kind code, a size and a label in public mutable fields; each constructor fills
 * only some of them, leaving the others at 0 or null, and the getters just read them.
 */
package app.download.worker;

public class RecordInfo {

    public long id;

    public int kind;

    public int size;

    public String label;

    /**
     * Only id and kind are set here, and the last two arguments are not stored.
     */
    public RecordInfo(long recordId, int type, int templateId, String params) {
        this.id = recordId;
        this.kind = type;
    }

    public RecordInfo(long recordId, int flag, String name) {
        this.id = recordId;
        this.kind = flag;
        this.label = name;
    }

    /**
     * Here age becomes size and length is not stored; an int last argument selects this overload
     * over the long one.
     */
    public RecordInfo(long jobId, int classType, int age, int length) {
        this.id = jobId;
        this.kind = classType;
        this.size = age;
    }

    /**
     * Here count becomes size and mode is not stored.
     */
    public RecordInfo(long jobId, int type, int count, long mode) {
        this.id = jobId;
        this.kind = type;
        this.size = count;
    }

    public int getSize() {
        return size;
    }

    public long getId() {
        return id;
    }

    public int getKind() {
        return kind;
    }

    public String getLabel() {
        return label;
    }
}
