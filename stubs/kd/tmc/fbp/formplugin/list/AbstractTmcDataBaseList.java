// Helper library replacement.
package kd.tmc.fbp.formplugin.list;

import kd.bos.list.plugin.AbstractListPlugin;

public class AbstractTmcDataBaseList extends AbstractListPlugin {
}
