package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.MonitoramentoCRZDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.entidad.MonitoramentoCRZ;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for MonitoramentoCRZ. The Z reductions of each fiscal printer are read from
 * FISCAL_R2 (column CRZ, the reduction counter); DATAMOV is the movement day written as yyyyMMdd.
 */
@Repository("monitoramentoCRZDAO")
public class MonitoramentoCRZHibernateDAO extends GenericHibernateDAO<MonitoramentoCRZ, Integer> implements MonitoramentoCRZDAO {

	/**
	 * Logs printers that have reductions in FISCAL_R2 but no active row in FISCAL_IMPRESSORA.
	 */
	private static final Logger log = Logger.getLogger(MonitoramentoCRZHibernateDAO.class);

	/**
	 * DATAMOV is compared as text. yyyyMMdd sorts the same as the dates it holds (20240105 >
	 * 20231231), so >= on the string acts as a date comparison.
	 */
	private static final String FORMATO_DATAMOV = "yyyyMMdd";

	@Autowired
	public MonitoramentoCRZHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Active rows, the most recent missing reductions first.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<MonitoramentoCRZ> obtenerTodos() {
		// Only active rows are listed, so reductions already recorded and then deactivated drop
		// out.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.desc("dataReducaoZFaltante"));
		return c.list();
	}

	/**
	 * Each active reduction moved from data on is compared with the printer's previous reduction
	 * (the highest lower CRZ); every counter skipped in between yields one row, dated with the
	 * movement day of the reduction after the gap. The last ECF user and the point of sale come
	 * from the printer's last coupon up to that day (the printer's last point of sale when the
	 * coupon has no box). A printer's first reduction, numbers already recorded as active rows and
	 * printers not registered in FISCAL_IMPRESSORA give nothing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<MonitoramentoCRZ> buscaQuebraCRZ(Date data) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT r2.numserie20, r2.crz, r2.datamov, ");
		// The previous CRZ is searched over all of the printer's rows, active or not and of any
		// day. A gap that starts before data is still found.
		sql.append("       (SELECT MAX(a.crz) FROM fiscal_r2 a WHERE a.numserie20 = r2.numserie20 AND a.crz < r2.crz) AS crzanterior ");
		sql.append("FROM   fiscal_r2 r2 ");
		sql.append("WHERE  r2.datamov >= :datamov ");
		sql.append("       AND r2.activo = 1 ");
		// Sorting by printer then counter builds the rows per printer in counter order.
		sql.append("ORDER  BY r2.numserie20, r2.crz ");

		SQLQuery query = getSession().createSQLQuery(sql.toString());
		// The parameter must use the same yyyyMMdd text as the column, or the comparison becomes
		// meaningless.
		query.setString("datamov", DateUtil.getStringDate(data, FORMATO_DATAMOV));
		List<Object[]> reducoes = query.list();

		List<MonitoramentoCRZ> quebras = new ArrayList<MonitoramentoCRZ>();
		// Every row built in this call carries the same monitoring, alert and modification
		// instant.
		Date agora = new Date();
		try {
			for (Object[] reducao : reducoes) {
				String numserie20 = (String) reducao[0];
				Integer crz = inteiro(reducao[1]);
				Integer crzAnterior = inteiro(reducao[3]);
				// No previous CRZ means this is the printer's first reduction. crz == previous + 1
				// means no counter was skipped.
				if (crzAnterior == null || crz <= crzAnterior + 1) {
					continue;
				}
				Object[] impressora = buscarImpressora(numserie20);
				if (impressora == null) {
					log.warn("Impressora fiscal nao cadastrada: " + numserie20);
					continue;
				}
				Integer fiscalImpressoraId = inteiro(impressora[0]);
				// Counters that already have an active monitoring row for this printer are not
				// created again.
				Set<Integer> registradas = buscarSequenciasRegistradas(fiscalImpressoraId);
				String datamov = (String) reducao[2];
				Object[] ultimoCupom = buscarUltimoCupom(numserie20, datamov);
				Integer usuarioId = ultimoCupom == null ? null : inteiro(ultimoCupom[0]);
				Integer puntoventaId = ultimoCupom == null ? null : inteiro(ultimoCupom[1]);
				// The coupon's box gives no point of sale, either because no coupon exists up to
				// that day or because the coupon has no box.
				if (puntoventaId == null) {
					puntoventaId = buscarUltimoPuntoVentaImpressora((String) impressora[3]);
				}

				// Previous CRZ 10 and current 14 give rows for 11, 12 and 13, all dated with the
				// day of reduction 14.
				for (int sequencia = crzAnterior + 1; sequencia < crz; sequencia++) {
					if (registradas.contains(sequencia)) {
						continue;
					}
					MonitoramentoCRZ m = new MonitoramentoCRZ();
					m.setImpressora(new FiscalImpressora(fiscalImpressoraId));
					m.setEmpresa(impressora[1] == null ? null : new Empresa(inteiro(impressora[1])));
					m.setEstadoInstalacao(impressora[2] == null ? null : new Estado(inteiro(impressora[2])));
					m.setPuntoventa(puntoventaId == null ? null : new PuntoVenta(puntoventaId));
					m.setUltimoUsuarioECF(usuarioId == null ? null : new Usuario(usuarioId));
					m.setSequenciaCRZQuebrada(sequencia);
					m.setDataReducaoZFaltante(DateUtil.getDateFromString(datamov, FORMATO_DATAMOV));
					m.setDataMonitoramento(agora);
					m.setDiasAlertaAberto(agora);
					m.setReprocessado(Boolean.FALSE);
					m.setActivo(Boolean.TRUE);
					m.setFecmodif(agora);
					quebras.add(m);
				}
			}
		} catch (ParseException e) {
			// A DATAMOV not in yyyyMMdd aborts the whole search, and no partial list is returned.
			throw new IllegalStateException(e.getMessage(), e);
		}
		return quebras;
	}

	/**
	 * {fiscalimpressora_id, empresa_id, estadolocal_id, numserie} of the printer, or null.
	 */
	private Object[] buscarImpressora(String numserie20) {
		SQLQuery query = getSession().createSQLQuery("SELECT fiscalimpressora_id, empresa_id, estadolocal_id, numserie FROM fiscal_impressora WHERE numserie20 = :numserie20 AND activo = 1");
		query.setString("numserie20", numserie20);
		// Without the limit, uniqueResult would throw when several active printers share the
		// serial.
		query.setMaxResults(1);
		return (Object[]) query.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	private Set<Integer> buscarSequenciasRegistradas(Integer fiscalImpressoraId) {
		SQLQuery query = getSession().createSQLQuery("SELECT sequencia_crz_quebrada FROM monitoramento_crz WHERE fiscalimpressora_id = :fiscalImpressoraId AND activo = 1");
		query.setInteger("fiscalImpressoraId", fiscalImpressoraId);
		Set<Integer> sequencias = new HashSet<Integer>();
		for (Object sequencia : (List<Object>) query.list()) {
			sequencias.add(inteiro(sequencia));
		}
		return sequencias;
	}

	/**
	 * {usuario_id, puntoventa_id} of the printer's last coupon moved up to datamov, or null.
	 */
	private Object[] buscarUltimoCupom(String numserie20, String datamov) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT r4.usuario_id, c.puntoventa_id ");
		sql.append("FROM   fiscal_r4 r4 ");
		sql.append("       LEFT JOIN caja c ON c.caja_id = r4.caja_id ");
		sql.append("WHERE  r4.numserie20 = :numserie20 ");
		sql.append("       AND r4.datamov <= :datamov ");
		// Coupons of the same day are ranked by COO, so the highest COO up to datamov wins.
		sql.append("ORDER  BY r4.datamov DESC, r4.coo DESC ");
		SQLQuery query = getSession().createSQLQuery(sql.toString());
		query.setString("numserie20", numserie20);
		query.setString("datamov", datamov);
		query.setMaxResults(1);
		return (Object[]) query.uniqueResult();
	}

	/**
	 * The point of sale of the most recent box printed on the printer (CAJA.SERIEIMPFISCAL), or
	 * null.
	 */
	private Integer buscarUltimoPuntoVentaImpressora(String numserie) {
		// The printer is matched here by numserie, not numserie20. Boxes without a point of sale
		// are skipped.
		SQLQuery query = getSession().createSQLQuery("SELECT c.puntoventa_id FROM caja c WHERE c.serieimpfiscal = :numserie AND c.puntoventa_id IS NOT NULL ORDER BY c.fechorventa DESC");
		query.setString("numserie", numserie);
		query.setMaxResults(1);
		return inteiro(query.uniqueResult());
	}

	/**
	 * Reads a numeric column whatever type the driver returns it as (BigDecimal, Integer, text).
	 */
	private Integer inteiro(Object valor) {
		// A null column stays null; callers test for null before building entities.
		if (valor == null) {
			return null;
		}
		if (valor instanceof Number) {
			// Decimal values lose their fraction (12.0 gives 12).
			return ((Number) valor).intValue();
		}
		// Text that is not an integer throws NumberFormatException.
		return Integer.valueOf(valor.toString().trim());
	}

}
