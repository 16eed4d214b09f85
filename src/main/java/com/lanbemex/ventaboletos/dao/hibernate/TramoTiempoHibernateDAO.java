package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TramoTiempoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoTiempo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO of the travel time exceptions of a section (TramoTiempo): a travel time that replaces the
 * usual one for a service class within an hour window on some weekdays.
 */
@Repository("tramoTiempoDAO")
public class TramoTiempoHibernateDAO extends GenericHibernateDAO<TramoTiempo, Integer> implements TramoTiempoDAO {

	@Autowired
	public TramoTiempoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Only active exceptions of the section are returned, in no set order. The list is empty when
	 * the section has none.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TramoTiempo> buscarPorTramo(Tramo tramo) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("tramo", tramo));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TramoTiempo> buscarPorTramo(Tramo tramo, ClaseServicio claseServicio) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("tramo", tramo));
		c.add(Restrictions.eq("claseServicio", claseServicio));
		return c.list();
	}

	/**
	 * The exceptions of the section and class whose hour window (horainicio to horafin, time of
	 * day) overlaps the time of day from fechaInicio to fechaFin.
	 */
	@Override
	public List<TramoTiempo> buscar(Tramo tramo, ClaseServicio claseServicio, Date fechaInicio, Date fechaFin) {
		// Only hour and minute count, so the calendar date of both arguments is ignored. For
		// example, 14:30 on any day becomes 870.
		int inicio = minutosDoDia(fechaInicio);
		// Without an end the query is a single instant, so the test reduces to whether the window
		// contains that minute.
		int fim = fechaFin == null ? inicio : minutosDoDia(fechaFin);
		List<TramoTiempo> lsTramoTiempo = new ArrayList<TramoTiempo>();
		for (TramoTiempo tramoTiempo : buscarPorTramo(tramo, claseServicio)) {
			// An exception missing either bound has no window and never matches.
			if (tramoTiempo.getHorainicio() == null || tramoTiempo.getHorafin() == null) {
				continue;
			}
			int janelaInicio = minutosDoDia(tramoTiempo.getHorainicio());
			int janelaFim = minutosDoDia(tramoTiempo.getHorafin());
			// Two ranges overlap when one contains the start of the other. A window from 10:00 to
			// 12:00 matches a query from 11:30 to 13:00 through the first test, and a query from
			// 09:00 to 10:30 through the second.
			boolean sobrepoe = contem(janelaInicio, janelaFim, inicio) || contem(inicio, fim, janelaInicio);
			if (sobrepoe) {
				lsTramoTiempo.add(tramoTiempo);
			}
		}
		return lsTramoTiempo;
	}

	/**
	 * Calendar.getInstance uses the JVM default time zone, so the same Date can give different
	 * minutes on servers in different zones. The result is always between 0 and 1439.
	 */
	private static int minutosDoDia(Date data) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
	}

	/**
	 * Both ends are inclusive. When de is greater than ate, the range crosses midnight. For
	 * example, de 1320 (22:00) and ate 120 (02:00) contain 60 and 1400 but not 600.
	 */
	private static boolean contem(int de, int ate, int minuto) {
		return de <= ate ? minuto >= de && minuto <= ate : minuto >= de || minuto <= ate;
	}
}
