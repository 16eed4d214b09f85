package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarjetaViajeDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.TarjetaViaje;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.zkoss.zul.Comboitem;

/**
 * Travel cards. Date and company filters run in the database; the bus-number range is applied in
 * memory afterwards.
 */
@Repository("tarjetaViajeDAO")
public class TarjetaViajeHibernateDAO extends GenericHibernateDAO<TarjetaViaje, Integer>
		implements TarjetaViajeDAO {

	@Autowired
	public TarjetaViajeHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Cards whose bus number lies in [autobusIni, autobusFin], whose departure falls in the days
	 * [fecInicio, fecFinal] and whose company is the item's Empresa. A range applies only with
	 * both ends given; cancelled ("B") cards are listed too, so they can be reissued.
	 */
	@Override
	public List<TarjetaViaje> buscarTarjetaPorFiltros(Integer autobusIni, Integer autobusFin, Date fecInicio,
			Date fecFinal, Comboitem cmbEmpresa) {
		Criteria c = makeCriteria();
		if (fecInicio != null && fecFinal != null) {
			c.add(Restrictions.between("fecHorSalida", DateUtil.inicioFecha(fecInicio), DateUtil.fimFecha(fecFinal)));
		}
		// Any other combobox value, including null, leaves the company unfiltered.
		if (cmbEmpresa != null && cmbEmpresa.getValue() instanceof Empresa) {
			c.add(Restrictions.eq("empresa", cmbEmpresa.getValue()));
		}
		c.addOrder(Order.asc("fecHorSalida"));
		// The id breaks ties among cards with the same departure, so the order is stable.
		c.addOrder(Order.asc("tarjetaviajeId"));
		List<TarjetaViaje> ls = c.list();
		// Without both bus ends the database result is returned as is, including cards with no
		// bus.
		if (autobusIni == null || autobusFin == null) {
			return ls;
		}
		// NUMAUTOBUS is text: the range compares its numeric value
		List<TarjetaViaje> lsAutobus = new ArrayList<TarjetaViaje>();
		for (TarjetaViaje t : ls) {
			if (t.getAutobus() == null || t.getAutobus().getNumautobus() == null) {
				continue;
			}
			try {
				int num = t.getNumAutobusAux();
				// Both ends are inclusive: with 10 and 12, buses 10, 11 and 12 are kept; with the
				// ends reversed nothing matches.
				if (num >= autobusIni && num <= autobusFin) {
					lsAutobus.add(t);
				}
			} catch (NumberFormatException e) {
				// A bus number that is not numeric drops the card instead of failing the search.
				continue;
			}
		}
		return lsAutobus;
	}

	/**
	 * Active cards not yet sent to payroll whose departure lies in [fecInicio, fecFinal].
	 */
	@Override
	public List<TarjetaViaje> buscarTarjetasParaEnvioNomina(Date fecInicio, Date fecFinal) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.isNull("fecenvionomina"));
		// Unlike the filter search, the dates are used as given, not passed through DateUtil.
		c.add(Restrictions.between("fecHorSalida", fecInicio, fecFinal));
		c.addOrder(Order.asc("fecHorSalida"));
		return c.list();
	}

	/**
	 * Active cards of the same run (run number and run day) as the given card.
	 */
	@Override
	public List<TarjetaViaje> buscarTarjetaPorFiltros(TarjetaViaje tarjeta) {
		return criteriaMesmaCorrida(tarjeta).list();
	}

	/**
	 * Whether the run has an active card going the other way (origin and destination swapped).
	 */
	@Override
	public boolean buscarTarjetaExisteVolta(TarjetaViaje tarjeta) {
		if (tarjeta.getOrigen() == null || tarjeta.getDestino() == null) {
			return false;
		}
		Criteria c = criteriaMesmaCorrida(tarjeta);
		c.add(Restrictions.eq("origen", tarjeta.getDestino()));
		c.add(Restrictions.eq("destino", tarjeta.getOrigen()));
		return !c.list().isEmpty();
	}

	/**
	 * A null run number or run day matches only cards where that field is null too; the filter is
	 * never dropped.
	 */
	private Criteria criteriaMesmaCorrida(TarjetaViaje tarjeta) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		if (tarjeta.getNumCorrida() == null) {
			c.add(Restrictions.isNull("numCorrida"));
		} else {
			c.add(Restrictions.eq("numCorrida", tarjeta.getNumCorrida()));
		}
		if (tarjeta.getFecInicial() == null) {
			c.add(Restrictions.isNull("fecInicial"));
		} else {
			c.add(Restrictions.between("fecInicial", DateUtil.inicioFecha(tarjeta.getFecInicial()), DateUtil.fimFecha(tarjeta.getFecInicial())));
		}
		return c;
	}
}
