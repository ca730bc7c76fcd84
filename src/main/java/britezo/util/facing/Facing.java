package britezo.util.facing;

// We need to know if the axis is parallel to the X or Z axis

public enum Facing {

    X, Z

}
