/*
 * Gson model holding a Duration and a Distance; each nested type reads a long value and a text
 * string, and exposes only the text through a getter.
 */
package com.prironia.android.base.model.gson.path;

import com.google.gson.annotations.Expose;

public class Leg {

	@Expose
	Duration duration;

	public Duration getDuration(){
		return duration;
	}

	@Expose
	Distance distance;

	public Distance getDistance() {
		return distance;
	}

	public class Distance{
		@Expose
		long value;

		@Expose
		String text;

		public String getText(){
			return text;
		}

	}
	
	public class Duration{

		@Expose
		long value;

        @Expose
        String text;

        public String getText(){
			return text;
		}

        }
}
