package widget.speeddial.menu.model;

/**
 * One item of a speed-dial menu.
 */
public class FabMenuItem {
}
