/*
 * Returns the user that Spring Security holds as principal, and makes sure the user's permission
 * keys and company, profile and location lists are loaded. Each list getter is called only to see
 * whether it throws. If it does, the list is fetched through the UsuarioDAO bean from the current
 * web application context and set on the user. Loading failures are logged, not thrown, so callers
 * can receive a user with missing data. isUsuarioAdmContrato builds on getUsuarioLogado to test
 * for the contract-administrator profile.
 */
package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.dao.UsuarioDAO;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioEmpresa;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.ContextLoader;

/**
 * Classe helper para pegar o usuario logado no sistema 
 * no acesso via web
 */
public class UsuarioLogado {

	private static final Logger log = Logger.getLogger(UsuarioLogado.class);
	
	/** 
     * Obtem o usuario logado na sessao. 
     *  
     * @return Um Usuario, se houver um usuario logado. <code>null</code> caso nao tenha usuario na sessao. 
     */    
    public static Usuario getUsuarioLogado(){    
    	Usuario usuario = null;    
        SecurityContext sc = SecurityContextHolder.getContext();    
        if (sc != null && (sc instanceof SecurityContext)){    
        	Authentication authentication = sc.getAuthentication();    
            // Any principal that is not a Usuario yields null.
            if (authentication != null && authentication.getPrincipal() instanceof Usuario){    
            	usuario = (Usuario)authentication.getPrincipal();
            	
            	// Only a null key list triggers loading. cargaPermisoClave sets an empty list
            	// first, so a failed load leaves the list empty and it is not retried on later
            	// calls.
            	if(usuario.getListClavesPermisos()==null){
    				cargaPermisoClave(usuario);
    			}
            	
            	// The return value is discarded; the call exists to detect a list that cannot be
            	// read, so it can be reloaded from the DAO.
            	try{
            		usuario.getUsuarioEmpresaList();
            	}catch (Exception e) {
            		carregaUsuarioEmpresaList(usuario);
				}
            	
            	try{
            		usuario.getUsuarioPerfilList();
            	}catch (Exception e) {
            		carregaUsuarioPerfilList(usuario);
				}
            	
            	try{
            		usuario.getUsuarioUbicacionActivoList();
            	}catch (Exception e) {
            		carregaUsuarioUbicacionList(usuario);
				}
            } else{
            	usuario = null;    
            }
        }    
        return usuario;    
    }

    private static void carregaUsuarioPerfilList(Usuario usuario)
    {
    	try{
            // If obtemUsuarioDao returns null, the resulting NullPointerException is caught and
            // logged, and the user's list stays as it was.
            List<UsuarioPerfil> list = obtemUsuarioDao().buscarUsuarioPerfilList(usuario.getUsuarioId());
            
            usuario.setUsuarioPerfilList(list);
            
            
        }catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }
    
    private static void carregaUsuarioUbicacionList(Usuario usuario)
    {
    	try{
            List<UsuarioUbicacion> list = obtemUsuarioDao().buscarUsuarioUbicacionList(usuario.getUsuarioId());
            
            usuario.setUsuarioUbicacionList(list);
            
            
        }catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }
    
    private static void carregaUsuarioEmpresaList(Usuario usuario)
    {
    	try{
            List<UsuarioEmpresa> list = obtemUsuarioDao().buscarUsuarioEmpresaList(usuario.getUsuarioId());
            
            usuario.setUsuarioEmpresaList(list);
            
            
        }catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }
	
	private static void cargaPermisoClave(Usuario usuario){
		try{
			usuario.setListClavesPermisos(new ArrayList<>());
			List<UsuarioPerfil> listUsuarioPerfil = obtemUsuarioDao().buscarUsuarioPerfilList(usuario.getUsuarioId());
			// The keys are the getDescruta value of every function of every profile, and
			// duplicates coming from different profiles are kept. An exception midway leaves the
			// keys collected up to that point.
			for(UsuarioPerfil up: listUsuarioPerfil){
				List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
				for(PerfilFuncion pf: listPerfilFuncion){
					usuario.getListClavesPermisos().add(pf.getFuncionSistema().getDescruta());
				}
			}
		}catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Returns null when there is no current web application context. getBean itself throws if no
	 * UsuarioDAO bean exists, and the callers' catch blocks log that.
	 */
	private static UsuarioDAO obtemUsuarioDao(){
		ApplicationContext context = ContextLoader.getCurrentWebApplicationContext();
        if (context != null){
            UsuarioDAO usuarioDAO = context.getBean(UsuarioDAO.class);
            if (usuarioDAO != null){
                return usuarioDAO;
            }
        }
        
        return null;
	}
	
	public static boolean isUsuarioAdmContrato() {
		
        if (getUsuarioLogado() == null) {
             return false;
        }
        // getUsuarioLogado is called a second time here, which repeats the context lookup and any
        // reloads.
        for (UsuarioPerfil perf : getUsuarioLogado().getUsuarioPerfilList()) {
             if (perf.getPerfil().getPerfilId().equals(Constantes.PERFIL_ADM_CONTRATO)) {
                  return true;
             }
        }
        return false;
	}
	
	/**
	 * Private constructor, since the class offers only static methods.
	 */
	private UsuarioLogado(){}

}
