/*
 * Declares the step that creates the room master table on a connection.
 */
package unnamed;

public interface DatabaseInitializer {
    void createRoomMasterTable(DatabaseConnection db);
}
