/*
 * Builds a working-fluid flow Ξ of dry air from editable flow rate, total pressure and total
 * temperature, preset to 1.0, 101.325 and 288.15.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.ecode.tgd.Gas._
import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.FncPrmGasFlow._

class U1_A1_RT_Supplier_1 extends AstraModule:
  ⌘.ID      ("U1 - RT-Supplier - 1")
  ⌘.LABEL   ("Источник РТ (воздух) # [РТ]")
  ⌘.NOTE    ("Параметры потока воздуха")
  
  val gr  = ⌘.FLOAT ("G")     UNIT (GR)       VALUE (1.0)     NOTE ("Расход воздуха")
  val ps  = ⌘.FLOAT ("p*")    UNIT (PRES_S)   VALUE (101.325) NOTE ("Полное давление потока воздуха") 
  val ts  = ⌘.FLOAT ("T*")    UNIT (TEMP_S)   VALUE (288.15)  NOTE ("Полная температура потока воздуха")
  val rt  = ⌘.GFLOW ("Ξ")                                     NOTE ("Параметры потока воздуха") 

  // Each chained call on Ξ sets one property from the parameters above. The gas is fixed to
  // AIR_DRY here, independent of any Γ supplier module.
  ⌘ >> rt << (() => 
    rt.gas (AIR_DRY)
      .ts  (ts)
      .ps  (ps)
      .gr  (gr)
  )
end U1_A1_RT_Supplier_1
