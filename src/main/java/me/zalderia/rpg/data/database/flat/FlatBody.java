/*
 * Common save contract implemented by the user and mob YAML writers.
 */
package me.zalderia.rpg.data.database.flat;

public interface FlatBody {
    void save();
}
