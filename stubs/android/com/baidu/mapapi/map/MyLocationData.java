// Stand-in for the Baidu map SDK's "my position" marker data (not served by any registry).
package com.baidu.mapapi.map;

public class MyLocationData {

	final double latitude;
	final double longitude;
	final float accuracy;

	private MyLocationData(Builder b) {
		latitude = b.latitude;
		longitude = b.longitude;
		accuracy = b.accuracy;
	}

	public static class Builder {
		private double latitude;
		private double longitude;
		private float accuracy;

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		public Builder accuracy(float accuracy) {
			this.accuracy = accuracy;
			return this;
		}

		/** The marker is drawn as text, so its heading is not kept. */
		public Builder direction(float direction) {
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
