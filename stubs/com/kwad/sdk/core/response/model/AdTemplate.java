package com.kwad.sdk.core.response.model;

import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's ad response (see com.kwad.sdk.api.KsAdBase): the field the app reads.
 */
public class AdTemplate {

    public List<AdInfo> adInfoList;
}
