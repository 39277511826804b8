/*
 * A Serializable holder for an attachment's name, path, size and type, all strings and all null
 * until set. The fields have package access, so classes in app.model can read them without the
 * getters.
 */
package app.model;

import java.io.Serializable;

public  class Attachment implements Serializable {
    String name;
    String path;
    String size;
    String type;

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return this.name;
    }

    public String getSize() {
        return this.size;
    }

    public String getType() {
        return this.type;
    }

    public String getPath() {
        return this.path;
    }
}
