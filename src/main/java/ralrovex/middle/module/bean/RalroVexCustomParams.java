/*
 * Empty class with no fields or methods.
 */
package ralrovex.middle.module.bean;

public class RalroVexCustomParams {

}
