package com.google.android.gms.maps;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int ambientEnabled = 2130968632;
        public static int backgroundColor = 2130968655;
        public static int cameraBearing = 2130968727;
        public static int cameraMaxZoomPreference = 2130968728;
        public static int cameraMinZoomPreference = 2130968729;
        public static int cameraTargetLat = 2130968730;
        public static int cameraTargetLng = 2130968731;
        public static int cameraTilt = 2130968732;
        public static int cameraZoom = 2130968733;
        public static int latLngBoundsNorthEastLatitude = 2130969244;
        public static int latLngBoundsNorthEastLongitude = 2130969245;
        public static int latLngBoundsSouthWestLatitude = 2130969246;
        public static int latLngBoundsSouthWestLongitude = 2130969247;
        public static int liteMode = 2130969344;
        public static int mapColorScheme = 2130969373;
        public static int mapId = 2130969374;
        public static int mapType = 2130969375;
        public static int uiCompass = 2130969917;
        public static int uiMapToolbar = 2130969918;
        public static int uiRotateGestures = 2130969919;
        public static int uiScrollGestures = 2130969920;
        public static int uiScrollGesturesDuringRotateOrZoom = 2130969921;
        public static int uiTiltGestures = 2130969922;
        public static int uiZoomControls = 2130969923;
        public static int uiZoomGestures = 2130969924;
        public static int useViewLifecycle = 2130969944;
        public static int zOrderOnTop = 2130969980;
    }

    public static final class id {
        private id() {}

        public static int dark = 2131362104;
        public static int follow_system = 2131362209;
        public static int hybrid = 2131362251;
        public static int light = 2131362313;
        public static int none = 2131362452;
        public static int normal = 2131362453;
        public static int satellite = 2131362594;
        public static int terrain = 2131362734;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] MapAttrs = {
                2130968632, 2130968655, 2130968727, 2130968728, 2130968729,
                2130968730, 2130968731, 2130968732, 2130968733, 2130969244,
                2130969245, 2130969246, 2130969247, 2130969344, 2130969373,
                2130969374, 2130969375, 2130969917, 2130969918, 2130969919,
                2130969920, 2130969921, 2130969922, 2130969923, 2130969924,
                2130969944, 2130969980
        };

        public static int MapAttrs_ambientEnabled = 0;
        public static int MapAttrs_backgroundColor = 1;
        public static int MapAttrs_cameraBearing = 2;
        public static int MapAttrs_cameraMaxZoomPreference = 3;
        public static int MapAttrs_cameraMinZoomPreference = 4;
        public static int MapAttrs_cameraTargetLat = 5;
        public static int MapAttrs_cameraTargetLng = 6;
        public static int MapAttrs_cameraTilt = 7;
        public static int MapAttrs_cameraZoom = 8;
        public static int MapAttrs_latLngBoundsNorthEastLatitude = 9;
        public static int MapAttrs_latLngBoundsNorthEastLongitude = 10;
        public static int MapAttrs_latLngBoundsSouthWestLatitude = 11;
        public static int MapAttrs_latLngBoundsSouthWestLongitude = 12;
        public static int MapAttrs_liteMode = 13;
        public static int MapAttrs_mapColorScheme = 14;
        public static int MapAttrs_mapId = 15;
        public static int MapAttrs_mapType = 16;
        public static int MapAttrs_uiCompass = 17;
        public static int MapAttrs_uiMapToolbar = 18;
        public static int MapAttrs_uiRotateGestures = 19;
        public static int MapAttrs_uiScrollGestures = 20;
        public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 21;
        public static int MapAttrs_uiTiltGestures = 22;
        public static int MapAttrs_uiZoomControls = 23;
        public static int MapAttrs_uiZoomGestures = 24;
        public static int MapAttrs_useViewLifecycle = 25;
        public static int MapAttrs_zOrderOnTop = 26;
    }
}
