package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.configuracion.hibernate.DB;
import com.lanbemex.ventaboletos.entidad.BPeContAutomatica;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Timeout counters of the automatic BPe contingency (BPE_CONT_AUTOMATICA), on the thread's session.
 */
public class BPeContAutomaticaDao {

	private static BPeContAutomaticaDao instance;

	private BPeContAutomaticaDao() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance. The instance holds no
	 * data; every call goes through DB.session().
	 */
	public static synchronized BPeContAutomaticaDao getInstance() {
		if (instance == null) {
			instance = new BPeContAutomaticaDao();
		}
		return instance;
	}

	/**
	 * The active record of the company, state and environment, or null.
	 */
	public BPeContAutomatica buscarBPeContAutomatica(Empresa empresa, Estado estado, Integer tipoAmb) {
		// setMaxResults(1) keeps uniqueResult from throwing when several active rows match. Which
		// of them comes back is then not fixed.
		return (BPeContAutomatica) DB.session()
				.createQuery("from BPeContAutomatica b where b.activo = :activo and b.empresa.empresaId = :empresaId "
						+ "and b.estado.estadoId = :estadoId and b.tipoAmb = :tipoAmb")
				.setBoolean("activo", true)
				.setInteger("empresaId", empresa.getEmpresaId())
				.setInteger("estadoId", estado.getEstadoId())
				.setInteger("tipoAmb", tipoAmb)
				.setMaxResults(1)
				.uniqueResult();
	}

	/**
	 * Active records in contingency whose exit time has come.
	 */
	@SuppressWarnings("unchecked")
	public List<BPeContAutomatica> carregarVencidos() {
		return DB.session()
				.createQuery("from BPeContAutomatica b where b.activo = :activo and b.dtSaida is not null and b.dtSaida <= :agora")
				.setBoolean("activo", true)
				.setTimestamp("agora", new Date())
				.list();
	}

	/**
	 * Closes the counters that never reached the limit and saw no timeout in the last
	 * BPE_TEMPO_REMOVE_CONTINGENCIA_AUTOMATICA minutes (5 when the constant is blank), so timeouts
	 * far apart do not add up to a contingency.
	 */
	public void limparContadoresBpeContAutomaticaVencidos(Integer usuarioId) {
		String valor = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarValor("BPE_TEMPO_REMOVE_CONTINGENCIA_AUTOMATICA");
		Calendar limite = Calendar.getInstance();
		// Example: with the constant "10" and the time now 14:30, the limit is 14:20. A value that
		// is not a number throws NumberFormatException.
		limite.add(Calendar.MINUTE, -(StringUtils.isNotBlank(valor) ? Integer.valueOf(valor) : 5));

		// The bulk update needs a transaction. If the caller already has one, the update joins it
		// and the commit is left to the caller.
		boolean isLocalTransaction = DB.beginLocalTransaction();
		// A bulk HQL update bypasses the session, so BPeContAutomatica objects already loaded in
		// it keep their old values.
		DB.session()
				.createQuery("update BPeContAutomatica b set b.activo = :inativo, b.qtdeTimeout = 0, b.usuarioId = :usuarioId, b.fecmodif = :agora "
						+ "where b.activo = :activo and b.dtSaida is null and b.fecmodif < :limite")
				.setBoolean("inativo", false)
				.setParameter("usuarioId", usuarioId)
				.setTimestamp("agora", new Date())
				.setBoolean("activo", true)
				.setTimestamp("limite", limite.getTime())
				.executeUpdate();
		DB.commitLocalTransaction(isLocalTransaction);
	}

	public BPeContAutomatica merge(BPeContAutomatica bpeContAutomatica) {
		// merge returns the managed copy; use the returned object, not the argument.
		return (BPeContAutomatica) DB.session().merge(bpeContAutomatica);
	}
}
