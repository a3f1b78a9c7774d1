package com.garberix.conioh.investinstocks.inve_st_rest_api;

public enum inve_st_rest_api_method {
    POST
}
