// Stand-in for the ad SDK's insert ad callbacks.
package cn.alletia.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
