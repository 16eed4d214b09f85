/*
 * Service contract for Usuario that does not extend GenericService. It declares lookups by id,
 * name, clave and Empleado, a create-or-update and a password change that declare
 * BusinessException, queries that return UsuarioEmbarcadaVO lists, and operations on
 * RecuperarSenha records.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.entidad.RecuperarSenha;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.vo.embarcada.UsuarioEmbarcadaVO;

import java.util.List;

public interface UsuarioService {

	List<Usuario> obtenerTodos();

	Usuario obtenerID(Integer id);
	
	/**
	 * Takes the same Integer id as obtenerID but is a separate method, so callers choose between
	 * the two explicitly.
	 */
	Usuario obtenerCompletoID(Integer id);

	void borrar(Usuario usuario);

	List<Usuario> buscarPeloNome(String clave);

	/**
	 * Returns one Usuario for a nome and senha pair, where buscarPeloNome returns a list for a
	 * single String.
	 */
	Usuario buscarPeloNomeSenha(String nome, String senha);

	List<Usuario> buscarPorEmpleado(Empleado empleado);
	
	List<Usuario> buscarPelaCveUsuario(String cve);
	
	/**
	 * The password and Perfil are passed separately from the Usuario, and the method declares
	 * BusinessException.
	 */
	Usuario suscribirActualizar(Usuario usuario, String password, Perfil perfil) throws BusinessException;

	/**
	 * Takes the new password as a plain String and declares BusinessException, which callers must
	 * handle.
	 */
	Usuario cambiarContrasena(Usuario usuario, String novaContrasena) throws BusinessException;
	
	List<Usuario> buscarPeloNomeLike(String nome);
	
	List<Usuario> obterTodosUsuariosRetornandoUsuarioIdAndNome();

	/**
	 * This group of queries takes Long ids for the point of sale, the device or a list of users.
	 * Each returns UsuarioEmbarcadaVO value objects instead of Usuario entities.
	 */
	List<UsuarioEmbarcadaVO> buscarUsuariosEmbarcadaPorPontoVenda(Long idPuntoVenta);

	List<UsuarioEmbarcadaVO> buscarUsuariosEmbarcadaPorDispositivo(Long idDispositivo);

	List<UsuarioEmbarcadaVO> buscarUsuarioEmbarcadaPorUsuariosIds(List<Long> usuariosIds);

	List<UsuarioEmbarcadaVO> buscaUsuariosDoPuntoVenta(Long idPuntoVenta);
	
	/**
	 * Finds a RecuperarSenha by a String parametro. The next two methods deactivate or save such a
	 * record and return nothing.
	 */
	RecuperarSenha buscarLinkRecuperacaoSenhaPeloParam(String parametro);

	void desativarLinkRecuperacaoSenha(RecuperarSenha recuperarSenha);
	
	void salvarLinkRecuperacaoSenha(RecuperarSenha recuperarSenha);

}
