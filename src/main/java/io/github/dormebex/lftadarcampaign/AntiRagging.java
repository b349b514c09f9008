/*
 * An empty class that declares no fields, methods or behaviour.
 */
package io.github.dormebex.lftadarcampaign;

public class AntiRagging {

}
