/*
 * Posts a closing text message into one consultation's chat in Firebase Realtime Database when the
 * system runs this job. onStartJob copies the three string extras into a map, keeps the
 * JobParameters in a field, and hands the map to a background AsyncTask. The task appends the
 * message under the consultation's chat node, and onPostExecute then reports the job finished.
 * Returning true from onStartJob keeps the job running until that jobFinished call.
 */
package lib.milvik.talktodoctor.chat.chatwindow;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

import lib.milvik.utils.Utils;

public class MyFirebaseDBUpdationJobService extends JobService {

    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mMessageDatabaseReference;
    private JobParameters jobParameters;



    @Override
    public boolean onStartJob(JobParameters job) {
        jobParameters = job;
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        Map<String,String> params = new HashMap<>();
        // A missing extra becomes a null map entry, and the task then skips the write.
        params.put("consReqId",job.getExtras().getString("consReqId"));
        params.put("consEventId",job.getExtras().getString("consEventId"));
        params.put("consClosureMessage",job.getExtras().getString("consClosureMessage"));
        new JobTask(this).execute(params);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks the system not to reschedule the job if it is stopped before the task
        // finishes.
        return false;
    }


    @SuppressLint("StaticFieldLeak")
    private class JobTask extends AsyncTask<Map,Void,Boolean>{

        private JobService jobService;

        JobTask(JobService jobService){
            this.jobService = jobService;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Map... consReqIds) {
            Map map = consReqIds[0];
            String consReqId =(String) map.get("consReqId");
            String consEventId =(String) map.get("consEventId");
            String consClosureMessage =(String) map.get("consClosureMessage");
            // All three values are required; if any is null nothing is written, but the task still
            // returns and the job is still marked finished.
            if(consReqId != null && consEventId != null && consClosureMessage!= null){
                //post the consultation closure message to the chat
                mMessageDatabaseReference = mFirebaseDatabase.getReference().child("consultation").child("chat").child(consReqId);
               // push() creates a child with a new unique key, so each closure message is appended
               // rather than overwriting earlier chat entries.
               final DatabaseReference messageDatabaseReference = mMessageDatabaseReference.push();
               final Object chatDataWrapper = Utils.getChatDataWrapper("Doctor",consReqId,1L, "TEXT",consClosureMessage,null, "DOCTOR");
               // setValue hands the write to the Firebase client and returns without waiting for
               // it to reach the server.
               messageDatabaseReference.setValue(chatDataWrapper);
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean consultationReqInfo){
            // Uses the JobParameters stored by onStartJob; false means the job is not rescheduled.
            jobService.jobFinished(jobParameters,false);
        }
    }
}
