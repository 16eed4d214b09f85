/*
 * Manages companies (Empresa) and their related records on top of EmpresaDAO. Reads pass through,
 * while writes stamp the logged-in user, the current time and an active flag before reaching the
 * DAO. Saving a new company also audits it, builds its license request token and creates a Marca
 * named after the company. Deletion only deactivates the company, and it is refused while routes
 * or run schemes still reference it. License handling goes through SecurityEmpresaToken: buscaLike
 * and buscarTodosExceto keep only companies whose stored license validates, and a one-time pass
 * can seed default licenses for every company.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaDAO;
import com.lanbemex.ventaboletos.dao.EsquemaCorridaDAO;
import com.lanbemex.ventaboletos.dao.RutaEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.ComEmpCategoria;
import com.lanbemex.ventaboletos.entidad.ComEmpConferencia;
import com.lanbemex.ventaboletos.entidad.ComEmpFormapago;
import com.lanbemex.ventaboletos.entidad.ComEmpTipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.security.SecurityEmpresaToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaService")
public class EmpresaServiceImpl implements EmpresaService {

	@Autowired
	private EmpresaDAO empresaDAO;

	@Autowired
	private MarcaService marcaService;

	/**
	 * Used, together with esquemaCorridaDAO, only by borrar, to detect routes or run schemes that
	 * still reference a company before it is deactivated.
	 */
	@Autowired
	private RutaEmpresaDAO rutaEmpresaDAO;
	
	@Autowired
	private EsquemaCorridaDAO esquemaCorridaDAO;
	
	/**
	 * Records the before and after state of company saves, and the exclusion performed by borrar.
	 */
	@Autowired
	private LogAuditoriaService logAuditoriaService;

	private static final Logger log = Logger.getLogger(EmpresaServiceImpl.class);

	@Override
	public List<Empresa> obtenerTodos() {
		return empresaDAO.obtenerTodos();
	}

	@Override
	public Empresa obtenerID(Integer id) {
		Empresa empresa = empresaDAO.obtenerID(id);
		// The token is recomputed from the loaded id and CNPJ on every read, so callers always get
		// one matching the current values.
		empresa.setToken(token(empresa));
		
		try {
			// A failure while making the copy is logged and swallowed, so the read itself does not
			// fail because of it.
			empresa.clonar();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return empresa;
	}

	@Transactional
	@Override
	public Empresa suscribirActualizacion(Empresa entidad) throws BusinessException {
		/* SE GUARDA UNA SOLA CONFERENCIA */
		ComEmpConferencia comEmpConferencia = null;
		// Only the first conference in the collection is kept. It is captured before saving
		// because entidad is replaced below by the instance the DAO returns.
		if (entidad.getComEmpConferencias() != null && !entidad.getComEmpConferencias().isEmpty()) {
			comEmpConferencia = entidad.getComEmpConferencias().iterator().next();
		}

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// A null id means a new company; any other value updates the existing one.
		if (entidad.getEmpresaId() == null) {
			entidad = empresaDAO.suscribir(entidad);//Salvo Empresa
			logAuditoriaService.auditar(null, entidad, null);
			// The token is built from the empresaId that suscribir has just assigned, so it must
			// come after the save.
			entidad.setToken(token(entidad));//Generate Token
			this.gerarMarca(entidad); //Criando Marca para a empresa
		} else {
			try {
				// The copy is taken before actualizacion so the audit can compare the previous
				// state with the saved one. Any failure in the update or the audit is logged and
				// rethrown unchecked.
				Empresa empresaClone = entidad.getCloneObject();
				entidad = empresaDAO.actualizacion(entidad);
				logAuditoriaService.auditar(empresaClone, entidad, entidad.getEmpresaId()); //Audito modificação apos salvo o entidad
			} catch (Exception e) {
				log.error(e);
				throw new RuntimeException(e);
			}
		}

		// The conference is linked to the saved instance so it references the persisted company
		// and its id. It is then inserted or updated through suscribirOrActualizacion.
		if (comEmpConferencia != null) {
			comEmpConferencia.setEmpresa(entidad);
			suscribirOrActualizacion(comEmpConferencia);
		}
		return entidad;
	}

	/**
	 * Creates the default Marca for a new company, using the company name as its description; it
	 * is called only from the insert branch of suscribirActualizacion.
	 */
	private void gerarMarca(Empresa empresa) {
		Marca marca = new Marca();
		marca.setEmpresa(empresa);
		marca.setDescmarca(empresa.getNombempresa());
		marcaService.suscribir(marca);
	}

	/**
	 * The dependency check throws before any field is set, so the entity is left untouched when a
	 * route or run scheme exists. Otherwise the company is stamped, marked inactive, updated and
	 * audited as an exclusion.
	 */
	@Transactional
	@Override
	public void borrar(Empresa entidad) throws RegistroConDependenciaException {
		//Não exclui, somente inativa se não tiver vinculado a rota da empresa ou a esquema corrida
		if(rutaEmpresaDAO.obtenerPorEmpresa(entidad).size() > 0 ||
		    esquemaCorridaDAO.buscarPorEmpresaCorrida(entidad).size() > 0) {
			throw new RegistroConDependenciaException();
		}else {
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(Boolean.FALSE);
			empresaDAO.actualizacion(entidad);
			logAuditoriaService.auditarExclusao(entidad, null);	
		}		
	}

	@Override
	public List<Empresa> buscar(String nombempresa, Boolean indExterna, Short indTipo) {
		return empresaDAO.buscar(nombempresa, indExterna, indTipo);
	}

	@Override
	public List<Empresa> buscarTodosExceto(List<Empresa> empresa, Integer... idEmpresa) {
		// The DAO returns every company except the ones given, and that result is then reduced to
		// companies with a valid license.
		return filtrarApenasEmpresasLicencaValida(empresaDAO.buscarTodosExceto(empresa, idEmpresa));
	}
	
	@Override
	public List<Empresa> obtenerIndExternoFalse() {
		return empresaDAO.obtenerIndExternoFalse();
	}
	
	@Override
	public List<Empresa> obtenerIndTipo2() {
		return empresaDAO.obtenerIndTipo2();
	}

	@Override
	public List<Empresa> buscarNotInPuntoVtaComissao(PuntoVenta puntoVenta) {
		return empresaDAO.buscarNotInPuntoVtaComissao(puntoVenta);
	}

	@Override
	public List<InscricaoEstadual> buscaInscricoesEstaduais(Empresa empresa) {
		return empresaDAO.buscaInscricoesEstaduais(empresa);
	}

	@Override
	public void actualizaInscEstadual(InscricaoEstadual inscricaoEstadual) {
		empresaDAO.actualizaInscEstadual(inscricaoEstadual);
	}
	
	/**
	 * Returns the input reference itself when it is null or empty. Otherwise it returns a new
	 * list, in the original order, of companies whose license validates against their id and CNPJ.
	 * For example, three companies with the second one unlicensed give a two-element list and one
	 * info log carrying that company's id.
	 */
	@Override
	public List<Empresa> filtrarApenasEmpresasLicencaValida(List<Empresa> lsEmpresa){
		
		SecurityEmpresaToken security = new SecurityEmpresaToken();
		List<Empresa> lsRetorno = new ArrayList<Empresa>();
		
		if(lsEmpresa != null  && !lsEmpresa.isEmpty()) {
				for (Empresa empresa : lsEmpresa) {
					final boolean licenseValidate = security.licenseValidate(empresa.getLicenca(), empresa.getEmpresaId(), empresa.getCnpj());
					if(!licenseValidate) {
						log.info(String.format("Empresa sem licença válida: %s", empresa.getEmpresaId()));
					}else {
						lsRetorno.add(empresa);
					}
				}
		}else {
			return lsEmpresa;
		}
		return lsRetorno;
	}
	
	@Override
	public List<Empresa> buscaLike(String nombempresa) {
		List<Empresa> lsEmpresa = empresaDAO.buscaLike(nombempresa);
		return filtrarApenasEmpresasLicencaValida(lsEmpresa);
	}

	/**
	 * The add methods stamp the user and time and mark the record active. The matching remove
	 * methods stamp it the same way but set activo to false before handing it to the DAO's removal
	 * call.
	 */
	@Override
	public ComEmpCategoria adicionarComissaoCategoria(ComEmpCategoria comEmpCategoria) {
		comEmpCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		comEmpCategoria.setFecmodif(Calendar.getInstance().getTime());
		comEmpCategoria.setActivo(Boolean.TRUE);
		
		return empresaDAO.adicionarComissaoCategoria(comEmpCategoria);
	}

	@Override
	public void removerComissaoCategoria(ComEmpCategoria comEmpCategoria) {
		comEmpCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
		comEmpCategoria.setFecmodif(Calendar.getInstance().getTime());
		comEmpCategoria.setActivo(Boolean.FALSE);
		empresaDAO.removerComissaoCategoria(comEmpCategoria);
	}

	@Override
	public ComEmpFormapago adicionarComissaoFormapago(
			ComEmpFormapago comEmpFormapago) {
		comEmpFormapago.setUsuarioId(UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
		comEmpFormapago.setFecmodif(Calendar.getInstance().getTime());
		comEmpFormapago.setActivo(Boolean.TRUE);
		return empresaDAO.adicionarComissaoFormapago(comEmpFormapago);
	}

	@Override
	public void removerComissaoFormapago(ComEmpFormapago comEmpFormapago) {
		comEmpFormapago.setUsuarioId(UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
		comEmpFormapago.setFecmodif(Calendar.getInstance().getTime());
		comEmpFormapago.setActivo(Boolean.FALSE);
		empresaDAO.removerComissaoFormapago(comEmpFormapago);
	}

	@Override
	public ComEmpTipoEventoExtra adicionarComissaoTipoEventoExtra(
			ComEmpTipoEventoExtra comEmpTipoEventoExtra) {
		comEmpTipoEventoExtra.setUsuarioId(UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
		comEmpTipoEventoExtra.setFecmodif(Calendar.getInstance().getTime());
		comEmpTipoEventoExtra.setActivo(Boolean.TRUE);
		return empresaDAO.adicionarComissaoTipoEventoExtra(comEmpTipoEventoExtra);
	}

	@Override
	public void removerComissaoTipoEventoExtra(
			ComEmpTipoEventoExtra comEmpTipoEventoExtra) {
		comEmpTipoEventoExtra.setUsuarioId(UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
		comEmpTipoEventoExtra.setFecmodif(Calendar.getInstance().getTime());
		comEmpTipoEventoExtra.setActivo(Boolean.FALSE);
		empresaDAO.removerComissaoTipoEventoExtra(comEmpTipoEventoExtra);
	}
	@Override
	public List<Empresa> obtenerTodosIncluindoEmpresaTodas() {
		return empresaDAO.obtenerTodosIncluindoEmpresaTodas();
	}

	/**
	 * Used by suscribirActualizacion for the single conference it keeps. A null
	 * comempconferenciaId selects insert and any other value selects update, and the record is set
	 * active in both cases.
	 */
	@Transactional
	@Override
	public ComEmpConferencia suscribirOrActualizacion(
			ComEmpConferencia comEmpConferencia) {

		comEmpConferencia.setUsuarioId(UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
		comEmpConferencia.setFecmodif(Calendar.getInstance().getTime());
		comEmpConferencia.setActivo(Boolean.TRUE);

		if (comEmpConferencia.getComempconferenciaId() == null) {
			return empresaDAO.suscribir(comEmpConferencia);
		} else {
			return empresaDAO.actualizacion(comEmpConferencia);
		}
	}

	@Override
	public String validarTokenLicensa(Empresa empresa, String tokenLicenca) {
		// Returns the license text that tokenValidate extracts from the token. It returns null
		// when no token is given, or when validation throws anything, which is logged.
		if(tokenLicenca == null) {
			return null;
		}
		try {
			SecurityEmpresaToken security = new SecurityEmpresaToken();
			final String license = security.tokenValidate(tokenLicenca);
			return license;
			
		} catch (Throwable th) {
			log.error("Erro ao validar token", th);
		}
		return null;
	}
	
	@Override
	public String token(Empresa empresa) {
		// Builds the token in two steps: first a body from the company id and CNPJ, then the
		// request generated around that body.
		SecurityEmpresaToken security = new SecurityEmpresaToken();
		final String bodyRequest = security.bodyRequestGenerate(empresa.getEmpresaId(), empresa.getCnpj());
		final String request = security.requestGenerate(bodyRequest);
		return request;
	}
	

	@Override
	public List<Empresa> buscarEmpresaPtoVtaComissao() {
		return empresaDAO.buscarEmpresaPtoVtaComissao();
	}
	
	/**
	 * Runs only when the DAO reports that licenses have never been set. In that case every company
	 * from obtenerTodos gets a default license generated from its id and CNPJ and is updated, all
	 * inside one transaction. It returns the number updated, so four companies give 4, and it
	 * returns 0 when the flag is false.
	 */
	@Transactional
	@Override
	public Integer atualizarLicencaEmpresasPrimeiraVez() {
		
		boolean primeiraVezLicenca = empresaDAO.isPrimeiraVezLicenca();
		int cantEmpresasAtualizadas = 0;
		log.info(String.format("primeiraVezLicenca: %s", primeiraVezLicenca));
		if (primeiraVezLicenca) {
			final SecurityEmpresaToken security = new SecurityEmpresaToken();
			List<Empresa> lsEmpresas = empresaDAO.obtenerTodos();
			for (final Empresa empresa : lsEmpresas) {
				final String licenseDefaultGenerate = security.licenseDefaultGenerate(empresa.getEmpresaId(), empresa.getCnpj());
				log.info(String.format("licenseDefaultGenerate: %s", licenseDefaultGenerate));
				empresa.setLicenca(licenseDefaultGenerate);
				empresaDAO.actualizacion(empresa);
				cantEmpresasAtualizadas++;
			}
		}
		
		return cantEmpresasAtualizadas;
	}	

	@Override
	public String buscarNomeEmpresa(Integer empresaId) {
		return empresaDAO.buscarNomeEmpresa(empresaId);
	}
}
