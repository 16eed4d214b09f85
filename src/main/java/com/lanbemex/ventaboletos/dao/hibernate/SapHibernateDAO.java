package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.SapDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoCntcorrente;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.StatusIntegracaoSap;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.integracao.FechamentoCntCorrenteVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * DAO for the current account closings sent to the SAP integration. The integration status is
 * kept in FECHAMENTO_CNTCORRENTE.INTEGRADOSAP as the StatusIntegracaoSap ordinal; a closing never
 * sent (null) counts as PENDENTE.
 */
@Repository("sapDAO")
public class SapHibernateDAO extends GenericHibernateDAO<FechamentoCntcorrente, Long> implements SapDAO {

	/**
	 * Both closing dates are sent as year-month-day text, and the year and month of fecfechamento
	 * are also sent as separate fields.
	 */
	private static final String FORMATO_DATA = "yyyy-MM-dd";

	@Autowired
	public SapHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<FechamentoCntCorrenteVO> obtenerTodosParaRemessa(Empresa empresa, Date fechaInicio, Date fechaFin, String tipoEvento) {
		return obtenerTodosParaRemessa(empresa, fechaInicio, fechaFin, tipoEvento, null);
	}

	/**
	 * Active closings dated (FECFECHAMENTO) from fechaInicio to the end of fechaFin. tipoEvento is
	 * a comma list of StatusIntegracaoSap ordinals, e.g. "0,2"; empty means any status. A null
	 * company, point of sale or date leaves that filter out. Without a company (the automatic run
	 * over all companies) every closing found comes marked to be sent; on the screen, where a
	 * company is required, the user marks them.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<FechamentoCntCorrenteVO> obtenerTodosParaRemessa(Empresa empresa, Date fechaInicio, Date fechaFin, String tipoEvento, PuntoVenta puntoVenta) {
		List<Integer> status = new ArrayList<Integer>();
		if (StringUtils.isNotBlank(tipoEvento)) {
			for (String s : tipoEvento.split(",")) {
				// Each piece must be an integer once trimmed. A piece such as "a", or the empty
				// middle piece of "0,,2", throws NumberFormatException before any query runs.
				status.add(Integer.valueOf(s.trim()));
			}
		}

		StringBuilder hql = new StringBuilder();
		hql.append(" select f.fechamentocntcorrenteId, f.fecfechamento, f.fecfinfechamento, f.total, ");
		hql.append("        p.nombpuntoventa, p.numDoCPuntoVenta, p.numPuntoVenta, ");
		hql.append("        e.empresaId, e.nombempresa, es.cveestado, f.integradoSap ");
		hql.append(" from FechamentoCntcorrente f ");
		hql.append("   join f.puntoventa p ");
		hql.append("   join f.empresa e ");
		// These left joins keep companies with no city or state, and cveestado is then null in the
		// row.
		hql.append("   left join e.cidade c ");
		hql.append("   left join c.estado es ");
		hql.append(" where f.activo = :activo ");
		if (empresa != null) {
			hql.append(" and e.empresaId = :empresaId ");
		}
		if (puntoVenta != null) {
			hql.append(" and p.puntoventaId = :puntoventaId ");
		}
		if (fechaInicio != null) {
			hql.append(" and f.fecfechamento >= :fechaInicio ");
		}
		if (fechaFin != null) {
			hql.append(" and f.fecfechamento <= :fechaFin ");
		}
		if (!status.isEmpty()) {
			// A null integradoSap is compared as PENDENTE, so asking for the PENDENTE ordinal also
			// returns the closings that were never sent.
			hql.append(" and coalesce(f.integradoSap, :pendente) in (:status) ");
		}
		// The closing id comes last in the sort, so rows of the same company, point of sale and
		// date keep a fixed order between runs.
		hql.append(" order by e.nombempresa, p.nombpuntoventa, f.fecfechamento, f.fechamentocntcorrenteId ");

		Query query = getSession().createQuery(hql.toString());
		query.setBoolean("activo", Boolean.TRUE);
		if (empresa != null) {
			query.setInteger("empresaId", empresa.getEmpresaId());
		}
		if (puntoVenta != null) {
			query.setInteger("puntoventaId", puntoVenta.getPuntoventaId());
		}
		if (fechaInicio != null) {
			query.setTimestamp("fechaInicio", DateUtil.inicioFecha(fechaInicio));
		}
		if (fechaFin != null) {
			query.setTimestamp("fechaFin", DateUtil.fimFecha(fechaFin));
		}
		if (!status.isEmpty()) {
			query.setInteger("pendente", StatusIntegracaoSap.PENDENTE.ordinal());
			query.setParameterList("status", status);
		}

		List<FechamentoCntCorrenteVO> lsFechamentos = new ArrayList<FechamentoCntCorrenteVO>();
		for (Object[] row : (List<Object[]>) query.list()) {
			Date fecfechamento = (Date) row[1];
			// The row indexes follow the select list: 0 is the id, 1 fecfechamento, 2
			// fecfinfechamento, 3 total and 10 integradoSap. Adding or moving a column in the
			// select shifts every index after it.
			Integer integradoSap = (Integer) row[10];
			FechamentoCntCorrenteVO fechamento = new FechamentoCntCorrenteVO(
					(Long) row[0],
					DateUtil.getStringDate(fecfechamento, FORMATO_DATA),
					DateUtil.getStringDate((Date) row[2], FORMATO_DATA),
					DateUtil.getStringDate(fecfechamento, "yyyy"),
					DateUtil.getStringDate(fecfechamento, "MM"),
					(BigDecimal) row[3],
					(String) row[4],
					(String) row[5],
					(Integer) row[7],
					(String) row[8],
					(String) row[9],
					StatusIntegracaoSap.getStatusIntegracaoSap(integradoSap == null ? StatusIntegracaoSap.PENDENTE.ordinal() : integradoSap));
			fechamento.setNumPuntoVenta((String) row[6]);
			fechamento.setEnviar(empresa == null);
			lsFechamentos.add(fechamento);
		}
		return lsFechamentos;
	}

	/**
	 * Stores the StatusIntegracaoSap ordinal given in movimiento; true when the closing was found
	 * and updated.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean atualizaFechamento(Long fechamentId, int movimiento) throws Exception {
		// rollbackFor Exception rolls the update back on checked exceptions too, not only on
		// runtime ones.
		Query query = getSession().createQuery(
				"update FechamentoCntcorrente set integradoSap = :integradoSap where fechamentocntcorrenteId = :fechamentocntcorrenteId");
		query.setInteger("integradoSap", movimiento);
		query.setLong("fechamentocntcorrenteId", fechamentId);
		// Any count other than one gives false, including 0 when no closing has this id.
		return query.executeUpdate() == 1;
	}
}
