package wizard;

import java.util.ArrayList;

/**
 * The wizard's pages in the order they are shown.
 */
public class StepList extends ArrayList<Page> {
}
