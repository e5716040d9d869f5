// Stand-in for the Umeng social SDK's SocializeEntity: handed to unbind and share listeners, which
// do not read it.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
