package com.sysania.shotl.features.places.domain
