package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MonitoramentoCCFDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.entidad.MonitoramentoCCF;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.stereotype.Repository;

/**
 * Repository for MonitoramentoCCF. The CCF (coupon counter) of each fiscal printer is read from
 * FISCAL_R4 (column CONTADOR) through the JDBC connection handed over by setConnection; DATAMOV is
 * the movement day written as yyyyMMdd.
 */
@Repository("monitoramentoCCFDAO")
public class MonitoramentoCCFHibernateDAO extends GenericHibernateDAO<MonitoramentoCCF, Integer> implements MonitoramentoCCFDAO {

	private static final Logger log = Logger.getLogger(MonitoramentoCCFHibernateDAO.class);

	/**
	 * yyyyMMdd text sorts like the dates it encodes, which the >= filter on DATAMOV in
	 * buscarCupons relies on.
	 */
	private static final String FORMATO_DATAMOV = "yyyyMMdd";

	/**
	 * Shared by every caller of this singleton, like the service that sets it.
	 */
	private Connection connection;

	@Autowired
	public MonitoramentoCCFHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Active rows, the most recent occurrences first.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<MonitoramentoCCF> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.desc("dataOcorrencia"));
		return c.list();
	}

	@Override
	public void setConnection(Connection connection) {
		// Must be called before the JDBC methods, which otherwise throw NullPointerException. Only
		// result sets and statements are closed here; the connection stays with its caller.
		this.connection = connection;
	}

	/**
	 * Keeps the lowest counter per printer in Java, so the result does not depend on whether
	 * CONTADOR is stored as text or as a number.
	 */
	@Override
	public Map<String, Integer> obterImpressorasComCCFInicial(Date data) {
		Map<String, Integer> impressoras = new HashMap<String, Integer>();
		String sql = "SELECT r4.numserie20, r4.contador FROM fiscal_r4 r4 WHERE r4.datamov = ? AND r4.contador IS NOT NULL";
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = connection.prepareStatement(sql);
			ps.setString(1, DateUtil.getStringDate(data, FORMATO_DATAMOV));
			rs = ps.executeQuery();
			while (rs.next()) {
				String numserie20 = rs.getString(1);
				// A counter that is not an integer after trim throws NumberFormatException, which
				// is not caught.
				Integer contador = Integer.valueOf(rs.getString(2).trim());
				Integer menor = impressoras.get(numserie20);
				// Counters 15, 12 and 14 for one printer leave 12.
				if (menor == null || contador < menor) {
					impressoras.put(numserie20, contador);
				}
			}
		} catch (SQLException e) {
			throw new DataAccessResourceFailureException(e.getMessage(), e);
		} finally {
			fechar(rs, ps);
		}
		return impressoras;
	}

	/**
	 * The printer's coupons from data on are sorted by CCF. Each jump between two consecutive
	 * counters whose upper counter is at least ccfInicial yields one row per missing number, dated
	 * with the movement day of the coupon after the gap and carrying that coupon's user and point
	 * of sale (the printer's last point of sale when the coupon has no box). Numbers already
	 * recorded as active rows for the printer are left out, as is a printer not registered in
	 * FISCAL_IMPRESSORA.
	 */
	@Override
	public List<MonitoramentoCCF> buscaQuebraCCF(String numserie20, Date data, Integer ccfInicial) {
		List<MonitoramentoCCF> quebras = new ArrayList<MonitoramentoCCF>();
		try {
			// An inactive printer is treated like an unregistered one, since the lookup requires
			// activo = 1.
			Object[] impressora = buscarImpressora(numserie20);
			if (impressora == null) {
				log.warn("Impressora fiscal nao cadastrada: " + numserie20);
				return quebras;
			}
			Integer fiscalImpressoraId = (Integer) impressora[0];
			// Read once per call. A number whose monitoring row was deactivated is not in this set
			// and is reported again.
			Set<Integer> registradas = buscarSequenciasRegistradas(fiscalImpressoraId);
			List<Object[]> cupons = buscarCupons(numserie20, data);
			// Looked up only when a coupon after a gap has no point of sale; a null result is
			// looked up again at the next such coupon.
			Integer puntoVentaImpressora = null;

			Date agora = new Date();
			Integer anterior = null;
			for (Object[] cupom : cupons) {
				Integer contador = (Integer) cupom[0];
				// anterior advances over every coupon, but a gap is reported only if its upper
				// counter reaches ccfInicial: from 5 to 9, ccfInicial 9 yields 6, 7 and 8,
				// ccfInicial 10 yields none. Repeated counters never form a gap.
				if (anterior != null && contador > anterior + 1 && contador >= ccfInicial) {
					Integer puntoventaId = (Integer) cupom[3];
					if (puntoventaId == null) {
						if (puntoVentaImpressora == null) {
							// Boxes are matched on the printer's numserie, not on numserie20.
							puntoVentaImpressora = buscarUltimoPuntoVentaImpressora((String) impressora[3]);
						}
						puntoventaId = puntoVentaImpressora;
					}
					for (int sequencia = anterior + 1; sequencia < contador; sequencia++) {
						if (registradas.contains(sequencia)) {
							continue;
						}
						MonitoramentoCCF m = new MonitoramentoCCF();
						m.setImpressora(new FiscalImpressora(fiscalImpressoraId));
						m.setEmpresa(impressora[1] == null ? null : new Empresa((Integer) impressora[1]));
						m.setEstadoInstalacao(impressora[2] == null ? null : new Estado((Integer) impressora[2]));
						m.setPuntoventa(puntoventaId == null ? null : new PuntoVenta(puntoventaId));
						m.setUsuario(cupom[2] == null ? null : new Usuario((Integer) cupom[2]));
						m.setSequenciaCCFQuebrada(sequencia);
						// DATAMOV text not in yyyyMMdd form ends the whole call with
						// IllegalStateException.
						m.setDataOcorrencia(DateUtil.getDateFromString((String) cupom[1], FORMATO_DATAMOV));
						m.setDataMonitoramento(agora);
						m.setDiasAlertaAberto(agora);
						m.setReprocessado(Boolean.FALSE);
						m.setActivo(Boolean.TRUE);
						m.setFecmodif(agora);
						quebras.add(m);
					}
				}
				anterior = contador;
			}
		} catch (SQLException e) {
			throw new DataAccessResourceFailureException(e.getMessage(), e);
		} catch (ParseException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		return quebras;
	}

	/**
	 * {fiscalimpressora_id, empresa_id, estadolocal_id, numserie} of the printer, or null.
	 */
	private Object[] buscarImpressora(String numserie20) throws SQLException {
		String sql = "SELECT fiscalimpressora_id, empresa_id, estadolocal_id, numserie FROM fiscal_impressora WHERE numserie20 = ? AND activo = 1";
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = connection.prepareStatement(sql);
			ps.setString(1, numserie20);
			rs = ps.executeQuery();
			if (!rs.next()) {
				return null;
			}
			return new Object[] { rs.getInt(1), inteiro(rs, 2), inteiro(rs, 3), rs.getString(4) };
		} finally {
			fechar(rs, ps);
		}
	}

	private Set<Integer> buscarSequenciasRegistradas(Integer fiscalImpressoraId) throws SQLException {
		Set<Integer> sequencias = new HashSet<Integer>();
		String sql = "SELECT sequencia_ccf_quebrada FROM monitoramento_ccf WHERE fiscalimpressora_id = ? AND activo = 1";
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = connection.prepareStatement(sql);
			ps.setInt(1, fiscalImpressoraId);
			rs = ps.executeQuery();
			while (rs.next()) {
				sequencias.add(rs.getInt(1));
			}
		} finally {
			fechar(rs, ps);
		}
		return sequencias;
	}

	/**
	 * {contador, datamov, usuario_id, puntoventa_id} of each coupon of the printer from data on,
	 * sorted by counter.
	 */
	private List<Object[]> buscarCupons(String numserie20, Date data) throws SQLException {
		List<Object[]> cupons = new ArrayList<Object[]>();
		// LEFT JOIN keeps coupons without a box; their point of sale comes back null.
		String sql = "SELECT r4.contador, r4.datamov, r4.usuario_id, c.puntoventa_id "
				+ "FROM fiscal_r4 r4 LEFT JOIN caja c ON c.caja_id = r4.caja_id "
				+ "WHERE r4.numserie20 = ? AND r4.datamov >= ? AND r4.contador IS NOT NULL";
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = connection.prepareStatement(sql);
			ps.setString(1, numserie20);
			ps.setString(2, DateUtil.getStringDate(data, FORMATO_DATAMOV));
			rs = ps.executeQuery();
			while (rs.next()) {
				cupons.add(new Object[] { Integer.valueOf(rs.getString(1).trim()), rs.getString(2), inteiro(rs, 3), inteiro(rs, 4) });
			}
		} finally {
			fechar(rs, ps);
		}
		// Sorted in Java because counters may be text: numerically 10 follows 9 rather than coming
		// before it.
		Collections.sort(cupons, new Comparator<Object[]>() {
			@Override
			public int compare(Object[] o1, Object[] o2) {
				return ((Integer) o1[0]).compareTo((Integer) o2[0]);
			}
		});
		return cupons;
	}

	/**
	 * The point of sale of the most recent box printed on the printer (CAJA.SERIEIMPFISCAL), or
	 * null.
	 */
	private Integer buscarUltimoPuntoVentaImpressora(String numserie) throws SQLException {
		String sql = "SELECT c.puntoventa_id FROM caja c WHERE c.serieimpfiscal = ? AND c.puntoventa_id IS NOT NULL ORDER BY c.fechorventa DESC";
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = connection.prepareStatement(sql);
			ps.setMaxRows(1);
			ps.setString(1, numserie);
			rs = ps.executeQuery();
			return rs.next() ? rs.getInt(1) : null;
		} finally {
			fechar(rs, ps);
		}
	}

	/**
	 * getInt gives 0 for SQL NULL; wasNull keeps a missing id null.
	 */
	private Integer inteiro(ResultSet rs, int coluna) throws SQLException {
		int valor = rs.getInt(coluna);
		return rs.wasNull() ? null : valor;
	}

	/**
	 * Close failures are only logged, so they never replace an exception already leaving the
	 * caller.
	 */
	private void fechar(ResultSet rs, PreparedStatement ps) {
		try {
			if (rs != null) {
				rs.close();
			}
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		}
	}

}
