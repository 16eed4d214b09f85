package com.lanbemex.ventaboletos.dao.hibernate.sqlfunction;

import org.hibernate.dialect.function.StandardSQLFunction;
import org.hibernate.type.StandardBasicTypes;

/**
 * Makes the database function FN_ARREDONDAMENTO_TARIFA usable in HQL. It takes the price, the
 * granting body id, the insurance, boarding fee, toll and other amounts and the boarding-fee flag,
 * and returns the rounded price as a decimal.
 */
public class FnArredondamentoTarifa extends StandardSQLFunction {

	public FnArredondamentoTarifa() {
		// The name must match the database function. The declared type makes HQL read the result
		// as a BigDecimal, whatever argument types are passed.
		super("FN_ARREDONDAMENTO_TARIFA", StandardBasicTypes.BIG_DECIMAL);
	}

}
