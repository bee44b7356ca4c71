package com.weltalix.prinomex.modules
