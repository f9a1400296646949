// Stand-in for the ad SDK's banner ad callbacks.
package cn.alletia.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
