/*
 * Declares the data-access contract for Usuario, keyed by Integer. Lookups return either Usuario
 * entities, their UsuarioEmpresa, UsuarioPerfil and UsuarioUbicacion links, or UsuarioActivoVO and
 * UsuarioEmbarcadaVO view objects, filtered by name, credentials, employee, ids, punto de venta or
 * dispositivo.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioEmpresa;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;
import com.lanbemex.ventaboletos.vo.caja.UsuarioActivoVO;
import com.lanbemex.ventaboletos.vo.embarcada.UsuarioEmbarcadaVO;

import java.util.List;

/**
 * Servicio que contiene las operaciones específicas para el acceso a los datos
 * del objeto {@link Usuario}
 *
 */
public interface UsuarioDAO extends GenericDAO<Usuario, Integer>{

	public List<Usuario> buscarPeloNome(String nombre);
	
	/**
	 * Returns a single Usuario for a nombre and senha pair, whereas the name lookups return lists.
	 */
	public Usuario buscarPeloNomeSenha(String nombre, String senha);
	
	public List<Usuario> buscarPorEmpleado(Empleado empleado);
	
	/**
	 * Returns a list even though it filters by one cveUsuario.
	 */
	public List<Usuario> buscarPelaCveUsuario(String cveUsuario);
	
	public List<UsuarioActivoVO> buscarUsuariosActivo();
	
	public List<Usuario> buscarPeloNomeLike(String nombre);
	
	public Usuario buscarPeloId(Integer usuarioId);
	
	public List<UsuarioEmpresa> buscarUsuarioEmpresaList(Integer usuarioId);
	
	public List<UsuarioPerfil> buscarUsuarioPerfilList(Integer usuarioId);

	public List<UsuarioUbicacion> buscarUsuarioUbicacionList(Integer usuarioId);
	
	/**
	 * These UsuarioEmbarcadaVO lookups take Long ids, while Usuario itself is keyed by Integer, so
	 * callers convert between the two.
	 */
	public List<UsuarioEmbarcadaVO> buscarPorFuncionSistema(Long funcionSistemaId);
	
	public List<UsuarioEmbarcadaVO> buscarUsuarioPorPontoVenda(Long idPuntoVenta);
	
	public List<UsuarioEmbarcadaVO> buscarUsuarioPorDispositivo(Long idDispositivo);
	
	public List<UsuarioEmbarcadaVO> buscarUsuarioEmbarcadaPorUsuariosIds(List<Long> ids);
	
	/**
	 * Obtem lista dos usuários do ponto de venda 
	 * @param idPuntoVenda
	 * @return
	 */
	public List<UsuarioEmbarcadaVO> buscaUsuariosDoPuntoVenta(Long idPuntoVenda);
	
	public List<Usuario> obterTodosUsuariosRetornandoUsuarioIdAndNome();

}
