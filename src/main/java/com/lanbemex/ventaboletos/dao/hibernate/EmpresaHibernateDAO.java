/*
 * Persists and queries Empresa records and related commission and state-registration rows, mostly
 * through Hibernate criteria that keep only active rows and leave out the row with empresaId -1.
 * Saving or updating a company also creates Oracle sequences on a separate JDBC connection from
 * the injected DataSource. A query built by obtemSqlSequence lists the CREATE SEQUENCE statements
 * still missing for each active state, and geraSequence runs them, once for the plain folio prefix
 * and once for the BPE prefix. Saving a state registration whose decentralized flag is set creates
 * one more sequence per registration, after checking USER_SEQUENCES for its name.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaDAO;
import com.lanbemex.ventaboletos.entidad.ComEmpCategoria;
import com.lanbemex.ventaboletos.entidad.ComEmpConferencia;
import com.lanbemex.ventaboletos.entidad.ComEmpFormapago;
import com.lanbemex.ventaboletos.entidad.ComEmpTipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.vo.busquedapacotes.transformer.DatosEmpresaResultTransformer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.BooleanType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("empresaDAO")
public class EmpresaHibernateDAO extends GenericHibernateDAO<Empresa, Integer> implements EmpresaDAO {
	
	/**
	 * These are the prefixes of the sequence names built below: FOLIO_SISTEMA_ and
	 * FOLIO_SISTEMA_BPE_ are followed by a state key and the company id, and FS_BPE_ by a state
	 * key, the company id and a registration id.
	 */
	private static String FOLIO_SISTEMA_BPE = "FOLIO_SISTEMA_BPE_";
	
	private static String FS_BPE = "FS_BPE_";
	
	private static String FOLIO_SISTEMA = "FOLIO_SISTEMA_";

	/**
	 * JDBC connections for the sequence DDL come from this pool, not from the Hibernate session,
	 * and each method that opens one also closes it.
	 */
	@Autowired
	private DataSource dataSource;

	@Autowired
	public EmpresaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Empresa> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.ne("empresaId", -1));
		c.addOrder(Order.asc("nombempresa"));

		List<Empresa> retorno = c.list();
		// Hibernate.initialize loads the entity and its inscricoesEstaduais collection now, so
		// callers can read them after the loading session has closed.
		for (Empresa empresa : retorno) {
			Hibernate.initialize(empresa);
			Hibernate.initialize(empresa.getInscricoesEstaduais());
		}
		return retorno;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Empresa> buscar(String nombempresa, Boolean indExterna, Short indTipo) {
		// All three filters are exact equality tests; the name is compared whole, unlike the
		// prefix match in buscaLike.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("nombempresa", nombempresa));
		c.add(Restrictions.eq("indExterna", indExterna));
		c.add(Restrictions.eq("indTipo", indTipo));
		c.add(Restrictions.ne("empresaId", -1));
		return c.list();
	}

	@Override
	public List<Empresa> buscarTodosExceto(List<Empresa> empresa, Integer... idEmpresa) {
		// The exclusion is done in memory on the list the caller passes. With no ids, that same
		// list object is returned. Otherwise a new list keeps the companies whose id is not among
		// the ids: ids 1 and 3 applied to companies 1, 2 and 3 leave only company 2.
		if (idEmpresa == null || idEmpresa.length == 0)
			return empresa;

		List<Empresa> empresaList = new ArrayList<Empresa>();
		List<Integer> lsEmpresa = Arrays.asList(idEmpresa);

		for (Empresa e : empresa) {
			if (!lsEmpresa.contains(e.getEmpresaId())) {
				empresaList.add(e);
			}
		}
		return empresaList;
	}

	@Override
	public boolean isPrimeiraVezLicenca() {

		// Two row counts are taken over active companies other than -1: first all of them, then
		// only those with a null licenca. Equal counts mean none holds a licence: 4 and 4 gives
		// true, 4 and 3 gives false. With no such companies both counts are 0 and the result is
		// true.
		Criteria c = makeCriteria();
		c.setProjection(Projections.rowCount());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.ne("empresaId", -1));		
		Long cantEmpresasBaseDados = HibernateFix.count(c.list());

		c = makeCriteria();
		c.setProjection(Projections.rowCount());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.ne("empresaId", -1));
		c.add(Restrictions.isNull("licenca"));
		Long cantEmpresasSemLicenca = HibernateFix.count(c.list());

		return cantEmpresasBaseDados.equals(cantEmpresasSemLicenca);
	}

	/**
	 * The name of the company with this id, or null when there is none.
	 */
	@Override
	public String buscarNomeEmpresa(Integer empresaId) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("empresaId", empresaId));
		c.setProjection(Projections.property("nombempresa"));
		return (String) c.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Empresa> obtenerIndExternoFalse() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("indExterna", Boolean.FALSE));
		c.add(Restrictions.ne("empresaId", -1));
		c.addOrder(Order.asc("nombempresa"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Empresa> obtenerIndTipo2() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("indTipo", new Short("2")));
		c.add(Restrictions.ne("empresaId", -1));
		c.addOrder(Order.asc("nombempresa"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Empresa> buscarNotInPuntoVtaComissao(PuntoVenta puntoVenta) {
		// The HQL keeps active companies other than -1 that have no active PtovtaComissao row for
		// this point of sale, ordered by name.
		StringBuilder sb = new StringBuilder();
		sb.append(" select em 				");
		sb.append(" from Empresa em 			");
		sb.append(" where em.activo = 1  	");
		
		sb.append(" 	and em.empresaId not in ( ");
		sb.append(" 		select pc.empresaId.empresaId from PtovtaComissao pc ");
		sb.append(" 		where pc.activo = 1 and pc.puntoventaId.puntoventaId = :puntoventaId  ");
		sb.append("			)");
		
		sb.append(" 	and em.empresaId != -1 ");
		sb.append(" order by em.nombempresa");
		
		Query query = getSession().createQuery(sb.toString());
		// Only the point of sale's id is bound, so puntoVenta itself must be non-null.
		query.setParameter("puntoventaId", puntoVenta.getPuntoventaId());
		List<Empresa> lsEmpresa = query.list();
		return lsEmpresa;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<InscricaoEstadual> buscaInscricoesEstaduais(Empresa empresa) {
		Criteria c = getSession().createCriteria(InscricaoEstadual.class);
		c.add(Restrictions.eq("empresa", empresa));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public void actualizaInscEstadual(InscricaoEstadual inscricaoEstadual) {
		// saveOrUpdate runs first, so the registration id that forms part of the sequence name is
		// read after the save. The final flush writes the pending change to the database before
		// the method returns.
		Session session = getSessionFactory().getCurrentSession();
		session.saveOrUpdate(inscricaoEstadual);
		if (inscricaoEstadual.getIndHabilitaIEDescentralizada()) {
			gerarSequenceBPeInscricaoEstadual(inscricaoEstadual);
		}
		session.flush();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Empresa> buscaLike(String nombempresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// MatchMode.START turns the text into a prefix pattern, so "Ab" matches names that begin
		// with Ab.
		c.add(Restrictions.like("nombempresa", nombempresa, MatchMode.START));
		c.add(Restrictions.ne("empresaId", -1));
		c.addOrder(Order.asc("nombempresa"));
		return c.list();
	}
	
	@Override
	public Empresa suscribir(Empresa entity) {
		// The flush sends the insert to the database before the sequences for the new id are
		// created over a separate connection. An SQLException there is printed and the saved
		// entity is still returned.
		entity = super.suscribir(entity);
		getSession().flush();
		try {
			gerarSeqNumFolioSistema(entity.getEmpresaId());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return entity;
	}
	
	@Override
	public Empresa actualizacion(Empresa entity) {
		// The sequence step runs on every update, but it adds only names missing for active
		// states, because the generating query skips names already in USER_SEQUENCES.
		entity = super.actualizacion(entity);
		try {
			gerarSeqNumFolioSistema(entity.getEmpresaId());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return entity;
	}
	
	@Override
	public void gerarSeqNumFolioSistema(Integer idEmpresa, String cveEstado) throws RuntimeException {
		Connection conn = null;
		try {
			if (StringUtils.isNotBlank(cveEstado)) {
				// The key is joined into DDL text, so it is limited to letters, digits, _, $ and
				// #; anything else throws IllegalArgumentException before a connection is taken.
				if (!cveEstado.matches("[A-Za-z0-9_$#]+")) {
					throw new IllegalArgumentException("cveEstado invalido: " + cveEstado);
				}
				conn = dataSource.getConnection();
				PreparedStatement psSequence = conn.prepareStatement(
						"select SEQUENCE_NAME from USER_SEQUENCES where SEQUENCE_NAME like ?");
				// The trailing % lets any existing name that starts with the full sequence name
				// count as present, so CREATE runs only when the lookup returns no row.
				psSequence.setString(1, "FOLIO_SISTEMA_" + cveEstado + "_" + idEmpresa + "_SEQ%");
				if (!psSequence.executeQuery().next()) {
					conn.createStatement()
							.execute("CREATE SEQUENCE FOLIO_SISTEMA_" + cveEstado + "_" + idEmpresa + "_SEQ INCREMENT BY 1 START WITH 1 NOCACHE ORDER NOCYCLE");
				}
			}
		} catch (SQLException e) {
			// SQL failures leave as an unchecked RuntimeException that wraps the cause, and the
			// finally block still closes the connection.
			throw new RuntimeException(e);
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * One connection serves both passes, plain folio first and BPE second, and it is closed even
	 * when either pass throws.
	 */
	private void gerarSeqNumFolioSistema(Integer idEmpresa) throws SQLException {
		Connection conn = dataSource.getConnection();
		try {
			geraSequence(conn, idEmpresa, Boolean.FALSE);
			geraSequence(conn, idEmpresa, Boolean.TRUE);
		} finally {
			conn.close();
		}

	}

	@SuppressWarnings("unchecked")
	private void geraSequence(Connection conn, Integer idEmpresa, Boolean isFolioBpe) throws SQLException {
		Statement statement = conn.createStatement();
		try {
			List<String> lista = getSession().createSQLQuery(obtemSqlSequence(idEmpresa, isFolioBpe)).list();
			for (String instrucao : lista) {
				statement.execute(instrucao);
			}
		} finally {
			statement.close();
		}
	}

	/**
	 * Builds a query whose rows are DDL statements. For company 7 and plain folios, an active
	 * state AB yields the name FOLIO_SISTEMA_AB_7_SEQ and a CREATE SEQUENCE row for it, unless
	 * that name is already in USER_SEQUENCES. DISTINCT keeps one statement per state key.
	 */
	private String obtemSqlSequence(Integer idEmpresa, Boolean isFolioBpe) {
		StringBuilder sql = new StringBuilder();
		sql.append(
				"SELECT 'CREATE SEQUENCE ' || SEQUENCIA || ' INCREMENT BY 1 START WITH 1 NOCACHE ORDER NOCYCLE' FROM (");
		sql.append("    SELECT DISTINCT '" + obtemNomeFolio(isFolioBpe) + "'||CVEESTADO||'_" + idEmpresa + "_SEQ' SEQUENCIA ");
		sql.append("    FROM ESTADO WHERE ACTIVO = 1) TMP ");
		sql.append("WHERE TMP.SEQUENCIA NOT IN( ");
		sql.append("    SELECT SEQUENCE_NAME FROM USER_SEQUENCES ");
		// The LIKE only narrows the subquery, and names are excluded by exact match through NOT
		// IN. BPE names caught by the plain pattern therefore never hide a missing plain name.
		sql.append("    WHERE SEQUENCE_NAME LIKE '" + obtemNomeFolio(isFolioBpe) + "%_" + idEmpresa + "_SEQ')");
		return sql.toString();
	}

	private String obtemNomeFolio(Boolean isFolioBpe) {
		// Boolean.TRUE selects the BPE prefix and FALSE the plain one.
		return isFolioBpe ? FOLIO_SISTEMA_BPE : FOLIO_SISTEMA;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Empresa> obtenerTodosIncluindoEmpresaTodas() {
		// Unlike obtenerTodos, this query keeps the company with id -1.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("nombempresa"));
		return c.list();
	}

	@Override
	@Transactional
	public ComEmpCategoria adicionarComissaoCategoria(ComEmpCategoria comEmpCategoria) {
		// Returns the same instance it was given, after save has attached it to the session.
		getSession().save(comEmpCategoria);
		return comEmpCategoria;
	}

	@Override
	@Transactional
	public void removerComissaoCategoria(ComEmpCategoria comEmpCategoria) {
		// No delete is issued here: merge copies the given object's state onto the persistent row,
		// so the effect depends only on what the caller set on the object.
		getSession().merge(comEmpCategoria);
	}

	@Override
	@Transactional
	public ComEmpFormapago adicionarComissaoFormapago(ComEmpFormapago comEmpFormapago) {
		getSession().save(comEmpFormapago);
		return comEmpFormapago;
	}

	@Override
	@Transactional
	public void removerComissaoFormapago(ComEmpFormapago comEmpFormapago) {
		// This is a merge, not a delete, the same as removerComissaoCategoria.
		getSession().merge(comEmpFormapago);
	}

	@Override
	@Transactional
	public ComEmpTipoEventoExtra adicionarComissaoTipoEventoExtra(ComEmpTipoEventoExtra comEmpTipoEventoExtra) {
		getSession().save(comEmpTipoEventoExtra);
		return comEmpTipoEventoExtra;
	}

	@Override
	@Transactional
	public void removerComissaoTipoEventoExtra(ComEmpTipoEventoExtra comEmpTipoEventoExtra) {
		// This is a merge, not a delete, the same as the other remover methods.
		getSession().merge(comEmpTipoEventoExtra);
	}

	@Override
	public ComEmpConferencia suscribir(ComEmpConferencia comEmpConferencia) {
		getSession().save(comEmpConferencia);
		return comEmpConferencia;
	}

	@Override
	public ComEmpConferencia actualizacion(ComEmpConferencia comEmpConferencia) {
		// Returns the argument itself, not the managed copy that merge produces, so later changes
		// to the returned object are not tracked by the session.
		getSession().merge(comEmpConferencia);
		return comEmpConferencia;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Empresa> buscarEmpresaPtoVtaComissao() {
		// DISTINCT leaves one row per company even when it has several active commission rows. The
		// three scalars are typed so the transformer receives Integer, String and Boolean values.
		StringBuilder sQuery = new StringBuilder(
				"SELECT DISTINCT em.EMPRESA_ID, em.NOMBEMPRESA, em.ACTIVO ")
				.append("FROM PTOVTA_COMISSAO ptovta ")
				.append("JOIN EMPRESA em ON em.empresa_id = ptovta.empresa_id ")
				.append("WHERE ptovta.activo = 1 ")
				.append("AND em.activo = 1");
		Query qr = getSession().createSQLQuery(sQuery.toString())
				.addScalar("EMPRESA_ID", IntegerType.INSTANCE)
				.addScalar("NOMBEMPRESA", StringType.INSTANCE)
				.addScalar("ACTIVO", BooleanType.INSTANCE)				
				.setResultTransformer(new DatosEmpresaResultTransformer());
		return qr.list();
	}

	private void gerarSequenceBPeInscricaoEstadual(InscricaoEstadual inscricaoEstadual) {
		// For example, state key AB, company 7 and registration 15 give FS_BPE_AB_7_IE_15_SEQ.
		StringBuilder nomeSequence = new StringBuilder(FS_BPE);
		nomeSequence.append(inscricaoEstadual.getEstado().getCveestado())
				.append("_")
				.append(inscricaoEstadual.getEmpresa().getEmpresaId())
				.append("_")
				.append("IE")
				.append("_")
				.append(inscricaoEstadual.getInscricaoestadualId())
				.append("_")
				.append("SEQ");
		if (!isSequenceBPeInscricaoEstadualCriada(nomeSequence.toString())) {
			Connection conn = null;
			try {
				conn = dataSource.getConnection();
				// The sequence runs from 1 to 999999999 and then wraps back to 1 because of CYCLE.
				// It is created on its own connection while the registration's save is still
				// waiting for the flush in actualizaInscEstadual.
				conn.createStatement()
						.execute("CREATE SEQUENCE " + nomeSequence.toString() + " MINVALUE 1 MAXVALUE 999999999 INCREMENT BY 1 START WITH 1 ORDER NOCACHE CYCLE");
			} catch (SQLException e) {
				throw new RuntimeException(e);
			} finally {
				try {
					if (conn != null && !conn.isClosed()) {
						conn.close();
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private boolean isSequenceBPeInscricaoEstadualCriada(String nomeSequence) {
		StringBuilder sQuery = new StringBuilder();
		sQuery.append("SELECT SEQUENCE_NAME FROM USER_SEQUENCES ")
			  .append("WHERE SEQUENCE_NAME LIKE :nomeSequence");
		Query qr = getSession().createSQLQuery(sQuery.toString());
		qr.setParameter("nomeSequence", nomeSequence);
		// LIKE on the full name treats _ as a one-character wildcard, so more than one name can
		// match. Limiting the query to one row keeps uniqueResult from throwing on several
		// matches, and any non-blank name found counts as created.
		qr.setMaxResults(1);
		String result = (String) qr.uniqueResult();
		return StringUtils.isNotBlank(result);
	}
	
}
