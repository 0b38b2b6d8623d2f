package lib.milvik.db.entity.findnearest;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A find-nearest tab, a row of facility: its position id, its name and the server's facility type
 * id.
 */
@Entity(tableName = "facility")
public class FNTopicEntity {
    @PrimaryKey
    public int id;
    public String name;
    public int typeId;

    public FNTopicEntity(int id, String name, int typeId) {
        this.id = id;
        this.name = name;
        this.typeId = typeId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
