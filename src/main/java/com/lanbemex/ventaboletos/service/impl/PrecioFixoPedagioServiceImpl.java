package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PrecioFixoPedagioDAO;
import com.lanbemex.ventaboletos.dao.hibernate.PrecioFixoPedagioHibernateDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PrecioFixoPedagio;
import com.lanbemex.ventaboletos.service.PrecioFixoPedagioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service for fixed toll prices. Unlike the other services here, suscribir and actualizacion save
 * the entity as given, with no user, time or activo stamping; only borrar stamps.
 */
@Service("precioFixoPedagioService")
public class PrecioFixoPedagioServiceImpl implements PrecioFixoPedagioService {
	@Autowired
	private PrecioFixoPedagioDAO precioFixoPedagioDAO;
	/**
	 * The concrete Hibernate DAO is injected as well, and the private buscar uses it.
	 */
	@Autowired
	private PrecioFixoPedagioHibernateDAO precioFixoPedagioHibernateDAO;
	/**
	 * Método que retorna uma lista com todos os preços fixos de pedagio.
	 * @return Lista de preços fixos de pedágio. 
	 */
	@Override
	public List<PrecioFixoPedagio> obtenerTodos() {
		return precioFixoPedagioDAO.obtenerTodos();
	}
	/**
	 * Método que pesquisa para retorna o objeto PrecioFixoPedagio através do seu ID.
	 * @param id: ID do preço fixo de pedágio.
	 * @return PrecioFixoPedagio: Objeto do preço fixo de pedágio.
	 */
	@Override
	public PrecioFixoPedagio obtenerID(Integer id) {
		return precioFixoPedagioDAO.obtenerID(id);
	}
	/**
	 * Método que retorna uma lista de preços fixos em relação a uma classe especificada.
	 * @param nomeClaseServicio: Nome da classe do serviço.
	 * @return Lista de preços fixos de pedágio.
	 */
	@Override
	public List<PrecioFixoPedagio> buscarPorNome(String nomeClaseServicio) {
		return precioFixoPedagioDAO.buscarPorNome(nomeClaseServicio);
	}
	/**
	 * Método responsável por retornar uma lista de preços fixos de pedágios exceto as classes passadas por parâmetro. 
	 * @param idClase
	 * @return Lista de preços fixos de pedágios.
	 */
	@Override
	public List<PrecioFixoPedagio> buscarTodosExceto(Integer... idClase) {
		// With no ids given the varargs array is empty, and how that is handled is left to the
		// DAO.
		return precioFixoPedagioDAO.buscarTodosExceto(idClase);
	}
	/**
	 * Método que retorna uma lista de preços fixos de pedágios que pertencem às empresas do usuário.
	 * @param empresasUsuario: Empresas do usuário.
	 * @return Lista de preços fixos de pedágio, ou null se não houver empresas.
	 */
	@Override
	public List<PrecioFixoPedagio> buscarPorEmpresasDoUsuario(List<Empresa> empresasUsuario) {
		// Null and empty input both return null, not an empty list, so callers must check for
		// null.
		if (empresasUsuario == null || empresasUsuario.isEmpty()) return null;
		StringBuilder idEmpresasBuilder = new StringBuilder();
		String idEmpresas = "";
		for (Empresa empresa : empresasUsuario) {
			// Every empresa needs a non-null id. The ids are joined with commas, for example 3, 7
			// and 12 give "3,7,12".
			idEmpresasBuilder.append(empresa.getEmpresaId().toString()).append(",");
		}
		// This drops the trailing comma; the list is known not to be empty here, so the length is
		// at least 2.
		idEmpresasBuilder = idEmpresasBuilder.deleteCharAt(idEmpresasBuilder.length() - 1);
		idEmpresas = idEmpresasBuilder.toString();
		return precioFixoPedagioDAO.buscarPorEmpresasDoUsuario(idEmpresas);
	}
	/**
	 * Método que realiza a inserção de preço fixo de pedágio.
	 * @param entidad: Objeto de preço fixo de pedágio.
	 * @return PrecioFixoPedagio: Objeto de preço fixo de pedágio
	 */
	@Override
	@Transactional
	public PrecioFixoPedagio suscribir(PrecioFixoPedagio entidad) {
		// This is persisted unchanged: the usuarioId, fecmodif and activo set by the caller are
		// kept.
		return precioFixoPedagioDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PrecioFixoPedagio actualizacion(PrecioFixoPedagio entidad) {
		return precioFixoPedagioDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PrecioFixoPedagio entidad) {
		// Logical delete: it stamps the logged-in user and the time, sets activo false and saves
		// through the update path.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif( new Date() );
				entidad.setActivo(false);
		precioFixoPedagioDAO.actualizacion(entidad);
	}
	/**
	 * Metodo que verifica se nao existe preco fixo de pedagio cadastrado correspondente aos dados informados
	 * @param precoFixoPedagio  preco fixo do pedagio
	 * @return Booleaneano - Verdadeiro se a validacao foi satisfeita.
	 * 
	 */
	@Override
	public Boolean validarInclusaoPrecoFixo(PrecioFixoPedagio precoFixoPedagio) {
		// Valid only when the search finds nothing. A non-empty result, including a match with the
		// record itself when editing, gives false.
		List<PrecioFixoPedagio> precos = buscar(precoFixoPedagio);
		if (precos.isEmpty()) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}

	private List<PrecioFixoPedagio> buscar(PrecioFixoPedagio precoFixoPedagio) {
		
		return precioFixoPedagioHibernateDAO.buscarPrecioFixoPedagio(precoFixoPedagio);
	}
	
	/**
	 * Método que pesquisa por preço fixo de pedágio de acordo com os filtros preenchidos no objeto PrecioFixoPedagio.
	 * Retorna uma lista de preços fixos de pedágios que correspondem aos filtros informados
	 * 
	 * @param obj com os filtros para pesquisa
	 * @return List<PrecioFixoPedagio>
	 */
	@Override
	public List<PrecioFixoPedagio> buscarPrecioFixoPedagio(PrecioFixoPedagio obj)
	{
		return precioFixoPedagioDAO.buscarPrecioFixoPedagio(obj);
	}
}
