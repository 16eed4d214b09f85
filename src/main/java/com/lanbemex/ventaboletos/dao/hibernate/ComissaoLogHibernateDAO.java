/*
 * Maintains ComissaoLog rows for a selling point and company. limparComissaoLog runs a native
 * delete of active rows whose cut date falls in a day range. suscribirTodos turns each
 * ComissaoLogVO into a new active ComissaoLog and saves it through the inherited suscribir.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ComissaoLogDAO;
import com.lanbemex.ventaboletos.entidad.ComissaoLog;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.comissao.ComissaoLogVO;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("comissaoLogHibernateDAO")
public class ComissaoLogHibernateDAO extends GenericHibernateDAO<ComissaoLog, Integer> implements ComissaoLogDAO{
	@Autowired
	public ComissaoLogHibernateDAO(@Qualifier("sessionFactory")SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	/**
	 * The delete uses a half-open range, with the start included and the end excluded.
	 */
	@Override
	public void limparComissaoLog(Integer empresaId, Integer puntoVentaId, Date dataInicial, Date dataFinal) {
		StringBuilder hql = new StringBuilder();
		hql.append("delete comissao_log ");
		hql.append("where activo = 1 ");
		hql.append("  AND puntoventa_id = :puntoventaId ");
		hql.append("  AND empresa_id = :empresaId ");
		hql.append("  AND feccorte >= TO_DATE(:dataInicial,'DD/MM/YYYY hh24:mi') and feccorte < TO_DATE(:dataFinal,'DD/MM/YYYY hh24:mi') ");	

		Query query = this.getSession().createSQLQuery(hql.toString());
		// The start bound is cut back to the start of its day with inicioFecha. The end bound is the
		// start of the day after the final day, so every row on the final day falls inside the range.
		query.setString("dataInicial", DateUtil.getStringDate(DateUtil.inicioFecha(dataInicial), "dd/MM/yyyy HH:mm"));
		// Calendar.add rolls over month ends, so a final day of 31 gives an exclusive end of the
		// 1st of the following month.
		Calendar calFinal = Calendar.getInstance();
		calFinal.setTime(DateUtil.inicioFecha(dataFinal));
		calFinal.add(Calendar.DAY_OF_MONTH, 1);
		query.setString("dataFinal", DateUtil.getStringDate(calFinal.getTime(), "dd/MM/yyyy HH:mm"));
		query.setInteger("puntoventaId", puntoVentaId);
		query.setInteger("empresaId", empresaId);

		query.executeUpdate();
	}

	@Override
	public void suscribirTodos(List<ComissaoLogVO> lsComissaoLogVO) {
		// Each value object becomes its own new row, and an empty list saves nothing.
		for (ComissaoLogVO vo : lsComissaoLogVO) {
			ComissaoLog comissaoLog = new ComissaoLog();
			comissaoLog.setPuntoventaId(vo.getPuntoventaId());
			comissaoLog.setEmpresaId(vo.getEmpresaId());
			comissaoLog.setActivo(true);
			// fecmodif is set to the current time when the row is built, not taken from the value
			// object.
			comissaoLog.setFecmodif(new Date());
			comissaoLog.setFeccorte(vo.getFeccorte());
			comissaoLog.setUsuarioId(vo.getUsuarioId());
			comissaoLog.setTurnoId(vo.getTurnoId());
			comissaoLog.setCajaId(vo.getCajaId());
			comissaoLog.setCajadiversosId(vo.getCajadiversosId());
			comissaoLog.setPorcComissao(vo.getPorcComissao());
			comissaoLog.setValorBase(vo.getValorBase());
			comissaoLog.setValorComissao(vo.getValorComissao());
			comissaoLog.setOrigem(vo.getOrigem());
			comissaoLog.setTexto(vo.getTexto());
			
			this.suscribir(comissaoLog);			
		}
	}
}
