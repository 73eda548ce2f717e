package common.cloudboxxsdk
