/*
 * Spring Security authority that also reports whether it grants full access.
 */
package com.lanbemex.ventaboletos.utilerias.spring.security;

import org.springframework.security.core.GrantedAuthority;

public interface MiGrantedAuthority extends GrantedAuthority{
	boolean fullAccess();
}
