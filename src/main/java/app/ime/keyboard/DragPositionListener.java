package app.ime.keyboard;

/**
 * Where FloatingKeyboardView sends a drag: the overlay's new x and y (the service passes
 * MoveLandscapeKeyboardAction).
 */
public interface DragPositionListener {
    Object invoke(Object x, Object y);
}
