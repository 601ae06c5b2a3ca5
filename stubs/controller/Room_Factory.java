// Stand-in for the not-served UI library's factory of Room.
package controller;

public class Room_Factory extends core.Factory<Room> {
    public Room_Factory(javax.inject.Provider... p) {
        super(Room::new, (Object[]) p);
    }
}
